package tasks;

/**
 * Stand-in for the Play services task-complete listener (not served here).
 */
public interface CompletionListener {
    void onComplete(PendingTask task);
}
