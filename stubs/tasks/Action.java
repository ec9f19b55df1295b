package tasks;

/**
 * Stand-in for the Play services task action (not served here): work run once a task allows it.
 */
public interface Action {
    void runTask();
}
