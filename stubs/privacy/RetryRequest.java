package privacy;

import android.app.Activity;

import callbacks.KindCallback;

import params.RequestOptions;

import playcore.Reporter;

import wrappers.Slot;

/**
 * Stand-in for the consent SDK's retried consent information update (not served here).
 */
public final class RetryRequest implements Runnable {
    private final Slot onSuccess;
    private final KindCallback onFailure;

    public RetryRequest(Components components, Activity activity, RequestOptions options, Slot onSuccess, KindCallback onFailure, int kind) {
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void run() {
        ConsentState state = (ConsentState) onSuccess.owner;
        Reporter error = state.update();
        if (error == null) state.setRetryInProgress(false);
        else onFailure.accept(error);
    }
}
