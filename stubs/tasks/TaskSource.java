package tasks;

/**
 * Stand-in for the Play services task source (not served here): the task it completes.
 */
public final class TaskSource {
    public final PendingTask task = new PendingTask();
}
