package privacy;

import app.actions.CallbackRunner;

import playcore.Reporter;

/**
 * Stand-in for the consent SDK's privacy-options answer (not served here): it tells the runner
 * that no privacy options form was shown, with the reason's code.
 */
public final class DismissNotifier implements Runnable {
    private final CallbackRunner runner;
    private final int code;

    public DismissNotifier(CallbackRunner runner, int code) {
        this.runner = runner;
        this.code = code;
    }

    @Override
    public void run() {
        runner.dispatch(new Reporter(code, "Privacy options form not shown (" + code + ")."));
    }
}
