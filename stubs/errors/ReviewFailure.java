package errors;

import com.google.android.gms.common.api.Status;

/**
 * Stand-in for the Play review library's exception (not served here): the message of the status
 * it failed with.
 */
public final class ReviewFailure extends Exception {
    public ReviewFailure(Status status) {
        super(status.getStatusMessage());
    }
}
