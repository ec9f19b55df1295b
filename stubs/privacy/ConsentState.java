package privacy;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import consent.FormDismissListener;

import params.RequestOptions;

import playcore.Reporter;

import startup.Action;

/**
 * Stand-in for the consent SDK's consent information (not served here). The update answers as
 * for an offline device outside a consent region: consent not required, ads may be requested.
 * Only a test may make consent required (regionStatus), give a form (FormData.available) or make
 * the update fail (updateError).
 */
public final class ConsentState {
    public static final int UNKNOWN = 0;
    public static final int NOT_REQUIRED = 1;
    public static final int REQUIRED = 2;
    public static final int OBTAINED = 3;

    public static int regionStatus = NOT_REQUIRED;
    public static Reporter updateError;

    public final FormManager loader;
    public final Store store;
    public final Object lock = new Object();
    public boolean retryInProgress;
    public RequestOptions requestOptions;
    public final Components components;
    private boolean updateCalled;
    private int status = UNKNOWN;

    ConsentState(Components components, FormManager loader) {
        this.components = components;
        this.loader = loader;
        this.store = new Store(components.app.getSharedPreferences("consent", Context.MODE_PRIVATE));
    }

    /** Updates the consent information on the main thread, then runs onSuccess or onFailure. */
    public void requestConsentInfoUpdate(Activity activity, RequestOptions options, Action onSuccess, FormDismissListener onFailure) {
        requestOptions = options;
        MainThread.handler.post(() -> {
            Reporter error = update();
            if (error == null) onSuccess.perform();
            else onFailure.onDismissed(error);
        });
    }

    Reporter update() {
        if (updateError != null) return updateError;
        updateCalled = true;
        if (status != OBTAINED) status = regionStatus;
        store.preferences.edit().putString("privacy_options_requirement_status",
                regionStatus == REQUIRED ? "REQUIRED" : "NOT_REQUIRED").apply();
        loader.formSource.set(status == REQUIRED && FormData.available ? new FormData() : null);
        return null;
    }

    void obtain() {
        status = OBTAINED;
    }

    public boolean canRequestAds() {
        return status == NOT_REQUIRED || status == OBTAINED;
    }

    public boolean consentInfoUpdateHasBeenCalled() {
        return updateCalled;
    }

    public void setRetryInProgress(boolean retrying) {
        synchronized (lock) {
            retryInProgress = retrying;
        }
    }

    public boolean retryRequestIsInProgress() {
        synchronized (lock) {
            return retryInProgress;
        }
    }

    /** Where the consent answers are kept between runs. */
    public static final class Store {
        public final SharedPreferences preferences;

        Store(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }
}
