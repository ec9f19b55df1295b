package playcore;

import review.RequestReviewCall;

import tasks.TaskSource;

/**
 * Stand-in for the Play Core task that binds the service and then makes the call (not served here).
 */
public final class BindTask implements Runnable {
    private final RequestReviewCall call;

    public BindTask(ServiceBinding binding, TaskSource source, TaskSource callSource, RequestReviewCall call) {
        this.call = call;
    }

    @Override
    public void run() {
        call.run();
    }
}
