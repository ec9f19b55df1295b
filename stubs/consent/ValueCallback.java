package consent;

/**
 * Stand-in for the consent SDK's value callback (not served here).
 */
public interface ValueCallback {
    void dispatch(Object value);
}
