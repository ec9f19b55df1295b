package privacy;

import callbacks.KindCallback;

/**
 * Stand-in for the consent SDK's context reference (not served here): the application context
 * that the callback holds.
 */
public final class ContextProvider extends LazyRef {
    private final KindCallback application;

    public ContextProvider(KindCallback application, int kind) {
        this.application = application;
    }

    @Override
    protected Object make() {
        return application.value;
    }
}
