package app.actions;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Always returns the shared Unit.INSTANCE and reads no state.
 */
public final class ConstantProvider implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
