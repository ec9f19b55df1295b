package app.actions;

import com.selmedex.basurilite.ui.main.MainActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Always returns the shared Unit.INSTANCE and reads no state.
 */
public final class ConstantProvider implements Function0 {
    @Override
    public final Object invoke() {
        int marker = MainActivity.marker;
        Unit value = Unit.INSTANCE;
        return value;
    }
}
