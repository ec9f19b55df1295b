package review;

import android.app.PendingIntent;

/**
 * Stand-in for the Play review library's review info (not served here): the intent of the review
 * screen, and whether there is nothing to show.
 */
public final class ReviewTicketImpl extends ReviewTicket {
    public final PendingIntent pendingIntent;
    public final boolean isNoOp;

    public ReviewTicketImpl(PendingIntent pendingIntent, boolean isNoOp) {
        this.pendingIntent = pendingIntent;
        this.isNoOp = isNoOp;
    }
}
