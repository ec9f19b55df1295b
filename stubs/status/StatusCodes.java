package status;

/**
 * Stand-in for the consent SDK's privacy options status names (not served here): UNKNOWN 0,
 * NOT_REQUIRED 1, REQUIRED 2.
 */
public final class StatusCodes {
    public static int parse(String name) {
        switch (name) {
            case "NOT_REQUIRED":
                return 1;
            case "REQUIRED":
                return 2;
            default:
                return 0;
        }
    }
}
