package privacy;

import callbacks.KindCallback;

import util.Holder;

import wrappers.Slot;

/**
 * Stand-in for the consent SDK's form builder (not served here): it makes a consent form from the
 * form data that its loaded callback holds, in the application's context.
 */
public final class FormBuilder extends LazyRef {
    private final KindCallback application;
    private final KindCallback onLoaded;

    public FormBuilder(KindCallback application, LazyRef contextRef, LazyRef networkRef, Holder sessionData, Slot formSlot, LazyRef executorRef) {
        this.application = application;
        this.onLoaded = null;
    }

    public FormBuilder(KindCallback application, LazyRef loaderRef, LazyRef contextRef, LazyRef executorRef, KindCallback onLoaded, Holder showHolder) {
        this.application = application;
        this.onLoaded = onLoaded;
    }

    @Override
    protected Object make() {
        FormData data = onLoaded == null ? null : (FormData) onLoaded.value;
        return new LoadedForm(Components.from((android.content.Context) application.value), data);
    }
}
