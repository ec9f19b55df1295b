/*
 * Serves two roles. As a startup Action, it dispatches at once when consent already allows ads;
 * otherwise it assembles and loads the consent form, reporting through a kind-1 CallbackRunner. As
 * a completion listener for the review task, it opens the Play Core dialog wrapper activity with
 * the review's confirmation intent, the window's UI flags and a result receiver. A no-op ticket
 * opens nothing.
 */
package app.actions;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.view.Window;

import callbacks.KindCallback;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.selmedex.basurilite.ui.main.MainActivity;

import androidx.appcompat.app.AppCompatActivity;

import consent.FormDismissListener;

import handlers.SuccessHandler;

import privacy.Components;
import privacy.ConsentState;
import privacy.ContextProvider;
import privacy.FormBuilder;
import privacy.FormData;
import privacy.FormFactory;
import privacy.FormFailure;
import privacy.FormManager;
import privacy.LazyRef;
import privacy.LoadedForm;
import privacy.MainThread;

import review.FlowResultReceiver;
import review.ReviewTicket;
import review.ReviewTicketImpl;

import startup.Action;

import tasks.CompletionListener;
import tasks.PendingTask;
import tasks.TaskSource;

import util.Holder;

import wrappers.Slot;

/**
 * The two fields hold different types depending on the role. perform() needs an AppCompatActivity and a
 * FormDismissListener; onComplete() needs a Holder and a MainActivity.
 */
public final class ReviewFlowHandler implements CompletionListener, Action {
    public final Object reviewManager;
    public final Object activity;

    public ReviewFlowHandler(Object reviewManager, Object activity) {
        this.reviewManager = reviewManager;
        this.activity = activity;
    }

    @Override
    public void perform() {
        // A kind-1 runner passes its argument to the listener's onDismissed, so dispatch(null)
        // reports an outcome with no error.
        CallbackRunner runner = new CallbackRunner(1, (FormDismissListener) activity);
        AppCompatActivity host = (AppCompatActivity) reviewManager;

        ConsentState info = (ConsentState) ((LazyRef) Components.from(host).consentState).get();

        if (info.canRequestAds()) {

            runner.dispatch(null);
            return;

        }
        FormManager form = (FormManager) ((LazyRef) Components.from(host).formManager).get();
        MainThread.check();
        SuccessHandler success = new SuccessHandler(host, 2, runner);
        KindCallback onError = new KindCallback(5, runner);

        MainThread.check();

        FormData consentForm = (FormData) form.formSource.get();
        // Without form data, onError gets a FormFailure with code 3 and nothing is loaded.
        if (consentForm == null) {

            FormFailure failure = new FormFailure("No available form can be built.", 3);
            onError.accept(failure.toError());
            return;
        }
        FormFactory factory = (FormFactory) form.factoryRef.get();

        Components components = factory.components;

        KindCallback appContext = (KindCallback) components.application;
        // contextRef lazily supplies a context through a kind-1 ContextProvider over the
        // application, and both builders below share it.
        LazyRef contextRef = LazyRef.of(new ContextProvider(appContext, 1));

        KindCallback onLoaded = new KindCallback(6, consentForm);

        Slot formSlot = new Slot(7, false);

        KindCallback application = (KindCallback) components.application;
        LazyRef executorRef = (LazyRef) components.executor;
        // The builders nest: showBuilder, wrapped in showHolder, is handed to the inner builder
        // together with onLoaded, and the inner builder is then wrapped lazily as loaderRef.
        FormBuilder showBuilder = new FormBuilder(application, contextRef, (LazyRef) components.networkRef, (Holder) components.sessionData, formSlot, executorRef);
        Holder showHolder = new Holder(contextRef, 3, showBuilder);
        FormBuilder inner = new FormBuilder(application, (LazyRef) components.loaderRef, contextRef, executorRef, onLoaded, showHolder);

        LazyRef loaderRef = LazyRef.of(inner);

        // the slot may be filled only once
        if (formSlot.value != null) {
            throw new IllegalStateException();
        }
        // The slot holds the lazy loader, and formSlot.get() resolves it to the LoadedForm whose
        // load reports to success or onError.
        formSlot.value = loaderRef;
        LoadedForm loadedForm = (LoadedForm) formSlot.get();

        loadedForm.load(success, onError);
    }

    @Override
    public void onComplete(PendingTask task) {
        if (task.isSuccessful()) {
            ReviewTicket ticket = (ReviewTicket) task.getResult();

            Holder holder = (Holder) reviewManager;
            ReviewTicketImpl details = (ReviewTicketImpl) ticket;
            // A no-op ticket launches no activity.
            if (details.isNoOp) {
                PendingTask done = new PendingTask();
                done.setResult(null);
                return;
            }
            MainActivity host = (MainActivity) activity;
            Intent intent = new Intent(host, PlayCoreDialogWrapperActivity.class);

            PendingIntent confirmationIntent = details.pendingIntent;

            intent.putExtra("confirmation_intent", confirmationIntent);

            Window window = host.getWindow();

            // The host window's system UI flags go into the intent under window_flags.
            int windowFlags = window.getDecorView().getWindowSystemUiVisibility();

            intent.putExtra("window_flags", windowFlags);

            TaskSource source = new TaskSource();

            // The Handler comes from the Holder built when the review was requested, and the
            // result receiver uses it with a new TaskSource.
            Handler handler = (Handler) holder.second;

            intent.putExtra("result_receiver", new FlowResultReceiver(handler, source));

            host.startActivity(intent);
        }
    }
}
