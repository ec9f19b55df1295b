package codes;

import java.util.HashMap;

/**
 * Stand-in for the Play review library's error codes (not served here): their names and messages.
 */
public final class ReviewErrors {
    public static final HashMap<Integer, String> NAMES = new HashMap<>();
    public static final HashMap<Integer, String> MESSAGES = new HashMap<>();

    static {
        NAMES.put(-1, "PLAY_STORE_NOT_FOUND");
        MESSAGES.put(-1, "The Play Store app is missing on this device.");
        NAMES.put(-100, "INTERNAL_ERROR");
        MESSAGES.put(-100, "The review could not be requested.");
    }
}
