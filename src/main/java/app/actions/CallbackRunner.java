/*
 * Routes one result by kind: kind 0 starts ads on a MainActivity when consent allows ad requests,
 * and any other kind passes the error to a FormDismissListener.
 */
package app.actions;

import ads.ConsentManager;

import com.selmedex.basurilite.ui.main.MainActivity;

import consent.FormDismissListener;

import playcore.Reporter;

public final class CallbackRunner {
    public final int kind;
    public final Object target;

    public CallbackRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void dispatch(Reporter error) {
        switch (this.kind) {

            case 0: {
                MainActivity activity = (MainActivity) this.target;
                // The error argument is ignored for kind 0.
                if (ConsentManager.getInstance(activity).information.canRequestAds()) activity.startAds();
                break;
            }
            default: {
                ((FormDismissListener) this.target).onDismissed(error);
                break;
            }
        }
    }
}
