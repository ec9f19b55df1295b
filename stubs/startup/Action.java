package startup;

/**
 * Stand-in for the consent SDK's update-success listener (not served here).
 */
public interface Action {
    void perform();
}
