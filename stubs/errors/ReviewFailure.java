package errors;

import com.google.android.gms.common.api.Status;

/**
 * Stand-in for the Play review library's exception (not served here): the status it failed with.
 */
public final class ReviewFailure extends Exception {
    private final Status status;

    public ReviewFailure(Status status) {
        super(status.getStatusMessage());
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
