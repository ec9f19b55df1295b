package review;

import android.app.PendingIntent;
import android.content.Intent;

import tasks.TaskSource;

/**
 * Stand-in for the Play review library's request to the Play Store (not served here): the store
 * answers with a review ticket whose intent opens its review screen.
 */
public final class RequestReviewCall implements Runnable {
    private final ReviewService service;
    private final TaskSource source;

    public RequestReviewCall(ReviewService service, TaskSource source, TaskSource callSource) {
        this.service = service;
        this.source = source;
    }

    @Override
    public void run() {
        Intent review = new Intent(Intent.ACTION_VIEW).setPackage("com.android.vending");
        PendingIntent intent = PendingIntent.getActivity(service.context, 0, review, PendingIntent.FLAG_IMMUTABLE);
        source.task.setResult(new ReviewTicketImpl(intent, false));
    }
}
