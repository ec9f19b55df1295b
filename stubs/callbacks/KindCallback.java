package callbacks;

import app.actions.CallbackRunner;

import playcore.Reporter;

import privacy.ConsentState;

/**
 * Stand-in for the consent SDK's callbacks (not served here), one per kind: 5 hands a form error to
 * a runner, 7 ends a failed retry; the others only hold their value.
 */
public final class KindCallback {
    public final int kind;
    public final Object value;

    public KindCallback(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public void accept(Reporter error) {
        if (kind == 5) ((CallbackRunner) value).dispatch(error);
        else if (kind == 7) ((ConsentState) value).setRetryInProgress(false);
    }
}
