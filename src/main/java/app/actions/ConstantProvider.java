package app.actions;

import com.selmedex.basurilite.ui.main.MainActivity;

import core.Empty;

import functions.Provider;

/**
 * Always returns the shared Empty.INSTANCE and reads no state.
 */
public final class ConstantProvider implements Provider {
    @Override
    public final Object provide() {
        int marker = MainActivity.marker;
        Empty value = Empty.INSTANCE;
        return value;
    }
}
