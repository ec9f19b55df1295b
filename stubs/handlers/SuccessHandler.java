package handlers;

import android.app.Activity;

import app.actions.CallbackRunner;

import privacy.LoadedForm;

/**
 * Stand-in for the consent SDK's form-loaded callback (not served here): it shows the loaded form
 * on the host, with the runner as its dismiss listener.
 */
public final class SuccessHandler {
    private final Activity host;
    private final CallbackRunner runner;

    public SuccessHandler(Activity host, int kind, CallbackRunner runner) {
        this.host = host;
        this.runner = runner;
    }

    public void onLoaded(LoadedForm form) {
        form.show(host, runner);
    }
}
