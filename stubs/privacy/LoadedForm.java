package privacy;

import android.app.Activity;

import app.actions.CallbackRunner;

import callbacks.KindCallback;

import handlers.SuccessHandler;

/**
 * Stand-in for the consent SDK's consent form (not served here). It has no screen: shown, it waits
 * in shown until the person's answer comes through dismiss (in tests, the test's call).
 */
public final class LoadedForm {
    public static LoadedForm shown;

    private final Components components;
    private final FormData data;
    private CallbackRunner listener;

    LoadedForm(Components components, FormData data) {
        this.components = components;
        this.data = data;
    }

    public void load(SuccessHandler success, KindCallback failure) {
        if (data == null) failure.accept(new FormFailure("No available form can be built.", 3).toError());
        else success.onLoaded(this);
    }

    public void show(Activity activity, CallbackRunner listener) {
        this.listener = listener;
        shown = this;
    }

    /** The person's answer: consent given or not. The form closes and its listener hears back. */
    public void dismiss(boolean consentGiven) {
        shown = null;
        if (consentGiven) ((ConsentState) ((LazyRef) components.consentState).get()).obtain();
        listener.dispatch(null);
    }
}
