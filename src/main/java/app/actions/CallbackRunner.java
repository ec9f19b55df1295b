package app.actions;

import androidx.lifecycle.W_2;

import com.selmedex.basurilite.ui.main.MainActivity;

import consent.ConsentAccess;
import consent.FormDismissListener;

import playcore.Reporter;

/**
 * kind 0 needs a MainActivity target, ignores the error and starts ads only if consent allows.
 * Other kinds forward the error to a FormDismissListener target.
 */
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
                int marker = MainActivity.marker;
                W_2 helper = ConsentAccess.consentHelper;
                if (helper.h(activity).information.canRequestAds()) activity.startAds();
                break;
            }
            default: {
                ((FormDismissListener) this.target).onDismissed(error);
                break;
            }
        }
    }
}
