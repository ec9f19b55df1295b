/*
 * Handles consent-form dismissal, LiveData changes and activity results for one MainActivity. A
 * dismissal without error starts ads if consent permits. A dismissal with an error reopens the
 * privacy options flow: it shows a loaded form, posts a DismissNotifier code, or queues one retry
 * of the consent request at a time. A review decision either builds an in-app review task, failing
 * it at once when there is no service connection, or launches a coroutine. A settings change
 * copies values into the view model and the screen, and a cancelled update result replaces any
 * visible toast.
 */
package app.actions;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.activity.result.ActivityResult;

import callbacks.KindCallback;

import codes.ReviewErrors;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.selmedex.basurilite.ui.main.MainActivity;

import ads.ConsentManager;
import consent.FormDismissListener;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.CoroutineStart;

import teloletbasuriv3.pianikaterompetbasuriv4.pianikaliteteloletbasuri.databinding.ActivityMainBinding;


import java.util.HashMap;
import java.util.Locale;

import params.RequestOptions;

import playcore.BindTask;
import playcore.Reporter;
import playcore.ServiceBinding;

import privacy.Components;
import privacy.ConsentState;
import privacy.DismissNotifier;
import privacy.FormManager;
import privacy.LazyRef;
import privacy.LoadedForm;
import privacy.MainThread;
import privacy.RetryRequest;
import privacy.SerialExecutor;

import androidx.activity.result.ActivityResultCallback;
import kotlin.coroutines.EmptyCoroutineContext;

import review.RequestReviewCall;
import review.ReviewService;

import settings.SavedSettings;

import status.StatusCodes;

import tasks.PendingTask;
import tasks.TaskSource;

import teloletbasuriv3.pianikaterompetbasuriv4.pianikaliteteloletbasuri.R;

import util.Holder;
import util.KindRunnable;

import wrappers.Slot;

/**
 * Serves three callbacks for one activity. kind only affects onChanged(): 0 handles the review
 * decision, any other kind applies saved settings.
 */
public final class MainActivityCallbacks implements Observer, FormDismissListener, ActivityResultCallback {

    public final MainActivity activity;
    public final int kind;

    public MainActivityCallbacks(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onDismissed(Reporter error) {
        // Used as the requirement status when consentInfoUpdateHasBeenCalled() is false; being 1,
        // it never equals 2.
        int defaultStatus = 1;
        MainActivity activity = this.activity;
        // Only a dismissal that carries an error takes the privacy options path; a null error goes
        // to the ads check at the end.
        if (error != null) {
            ConsentManager.getInstance(activity);
            // Every outcome below reports to this kind-0 runner, which starts ads when consent
            // allows.
            CallbackRunner runner = new CallbackRunner(0, activity);
            FormManager formManager = (FormManager) ((LazyRef) Components.from(activity).formManager).get();
            MainThread.check();
            ConsentState state = (ConsentState) ((LazyRef) Components.from(activity).consentState).get();
            // With no consent state, notifier code 0 is posted and nothing else happens.
            if (state == null) {
                MainThread.handler.post(new DismissNotifier(runner, 0));
            } else if (state.loader.pendingForm.get() != null
                    || (!state.consentInfoUpdateHasBeenCalled() ? 1 : StatusCodes.parse(state.store.preferences.getString("privacy_options_requirement_status", "UNKNOWN"))) == 2) {
                // Reached when a privacy form is pending or the stored requirement status parses
                // to 2. Status 2 posts code 2; otherwise the loaded form is shown, or code 3 is
                // posted when no form is loaded.
                if ((state.consentInfoUpdateHasBeenCalled() ? StatusCodes.parse(state.store.preferences.getString("privacy_options_requirement_status", "UNKNOWN")) : defaultStatus) == 2) {
                    MainThread.handler.post(new DismissNotifier(runner, 2));
                } else {
                    LoadedForm form = (LoadedForm) formManager.privacyForm.get();
                    if (form == null) {
                        MainThread.handler.post(new DismissNotifier(runner, 3));
                    } else {
                        // The form is shown with runner as its dismiss callback before the kind-3
                        // task for formManager is queued on its executor.
                        form.show(activity, runner);
                        KindRunnable release = new KindRunnable(3, formManager);
                        formManager.executor.execute(release);
                    }
                }
            } else {
                // With neither a pending form nor status 2, code 1 is posted first, and then a
                // retry of the consent request may be queued.
                MainThread.handler.post(new DismissNotifier(runner, 1));
                if (state.consentInfoUpdateHasBeenCalled()) {
                    boolean retrying;
                    // The flag is read while holding state.lock so this thread sees the value last
                    // written under that lock.
                    synchronized (state.lock) {
                        retrying = state.retryInProgress;
                    }
                    if (!retrying) {
                        // Marked before the request is queued, so a dismissal during the retry
                        // logs the warning instead of queuing a second request.
                        state.setRetryInProgress(true);
                        RequestOptions options = state.requestOptions;
                        Slot onSuccess = new Slot(8, state);
                        KindCallback onFailure = new KindCallback(7, state);
                        Components components = state.components;
                        // The retry reports success to a kind-8 Slot and failure to a kind-7
                        // KindCallback, both bound to state, and runs on the serial executor; the
                        // return skips the warning.
                        RetryRequest request = new RetryRequest(components, activity, options, onSuccess, onFailure, 0);
                        ((SerialExecutor) components.executor).execute(request);
                        return;
                    }
                }
                // Reached when consent info was never updated or a retry is already running.
                Log.w("UserMessagingPlatform",
                        "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + state.consentInfoUpdateHasBeenCalled()
                        + ", retryRequestIsInProgress=" + state.retryRequestIsInProgress());
            }
        } else if (ConsentManager.getInstance(activity).information.canRequestAds()) {
            activity.startAds();
        }
    }

    @Override
    public void onChanged(Object value) {
        MainActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                // value must be a Boolean. true requests an in-app review; false launches
                // NoReviewTask on the lifecycle scope.
                boolean requestReview = (Boolean) value;
                if (requestReview) {
                    Context applicationContext = activity.getApplicationContext();
                    Context context = applicationContext.getApplicationContext();
                    // The application context's own application context is used, with the first
                    // one kept when that is null.
                    if (context == null) context = applicationContext;
                    ReviewService manager = new ReviewService(context);
                    // ReviewFlowHandler.onComplete later reads this holder's second slot as the
                    // Handler for its result receiver.
                    Holder review = new Holder(manager);
                    ReviewService service = (ReviewService) review.first;
                    Object[] params = {service.packageName};
                    Reporter logger = ReviewService.LOGGER;
                    logger.debug("requestInAppReview (%s)", params);
                    ServiceBinding connection = service.connection;
                    PendingTask task;
                    // Without a Play Store connection, the review task fails at once with a
                    // ApiException of status -1 and nothing is queued.
                    if (connection == null) {
                        // The message is logged only when the error level is enabled for the tag.
                        if (Log.isLoggable("PlayCore", Log.ERROR)) {
                            Log.e("PlayCore", Reporter.format(logger.tag, "Play Store app is either not installed or not the official version", new Object[0]));
                        }
                        Locale locale = Locale.getDefault();
                        HashMap<Integer, String> messages = ReviewErrors.MESSAGES;
                        boolean known = messages.containsKey(-1);
                        String reference = "";

                        if (known) {
                            reference = " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" + ReviewErrors.NAMES.get(-1) + ")";
                        }
                        // For example, the message is "Review Error(-1): " followed by the text
                        // for -1 and its reference suffix when -1 is in MESSAGES, otherwise just
                        // "Review Error(-1): ".
                        Status status = new Status(-1, String.format(locale, "Review Error(%d): %s", -1, (!known ? "" : messages.get(-1) + reference)), null);
                        ApiException failure = new ApiException(status);

                        task = new PendingTask();
                        task.setException(failure);
                    } else {
                        // With a connection, a BindTask carrying the review call is posted to the
                        // connection's handler, and the returned task is the one from the source
                        // both are given.
                        TaskSource source = new TaskSource();
                        RequestReviewCall call = new RequestReviewCall(service, source, source);
                        BindTask bindTask = new BindTask(connection, source, source, call);
                        Handler handler = connection.handler();
                        handler.post(bindTask);
                        task = source.task;
                    }
                    // Both paths attach the same handler; it acts only on a successful task, so
                    // the failed task from the branch above opens nothing.
                    task.addOnComplete(new ReviewFlowHandler(review, activity));
                    break;
                }
                // false: NoReviewTask runs on the lifecycle scope, which is cancelled when the
                // activity is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NoReviewTask(activity));
                break;
            }
            default: {
                // Any non-zero kind expects a SavedSettings value; for example, musicNumber 3 sets
                // the view model to 3 and the label text to "3".
                SavedSettings settings = (SavedSettings) value;
                activity.getViewModel().musicNumber = settings.musicNumber;
                activity.getViewModel().repeat.set(settings.repeat);
                ActivityMainBinding binding = activity.getBinding();
                String text = String.valueOf(activity.getViewModel().musicNumber);
                binding.tvMusicNumber.setText(text);
                // The repeat button is redrawn after repeat is set, so it shows the restored
                // value.
                activity.updateRepeatButton();
                break;
            }
        }
    }

    @Override
    public void onActivityResult(Object value) {
        ActivityResult result = (ActivityResult) value;

        // Other result codes show nothing.
        if (result.getResultCode() == Activity.RESULT_CANCELED) {
            MainActivity activity = this.activity;
            String message = activity.getString(R.string.message_update_cancelled);
            // Any toast still showing is cancelled and cleared before the new one is made, so
            // repeated cancellations show one message at a time.
            Toast previous = activity.toast;
            if (previous != null) previous.cancel();
            activity.toast = null;
            Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
            activity.toast = toast;
            if (toast != null) toast.show();
        }
    }

}
