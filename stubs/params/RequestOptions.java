package params;

/**
 * Stand-in for the consent SDK's request parameters (not served here): none are set.
 */
public final class RequestOptions {
}
