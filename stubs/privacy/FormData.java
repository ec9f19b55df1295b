package privacy;

/**
 * Stand-in for the consent SDK's consent form data (not served here). Offline there is none; only
 * a test may make a form available.
 */
public final class FormData {
    public static boolean available;
}
