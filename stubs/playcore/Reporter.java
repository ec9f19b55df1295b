package playcore;

import android.util.Log;

import java.util.Locale;

/**
 * Stand-in for two Play services parts that are not served here: the consent SDK's form error (a
 * code and a message) and the Play Core logger (a tag; debug lines and formatted messages).
 */
public final class Reporter {
    public final String tag;
    private final int errorCode;
    private final String message;

    public Reporter(String tag) {
        this.tag = tag;
        this.errorCode = 0;
        this.message = null;
    }

    public Reporter(int errorCode, String message) {
        this.tag = "UserMessagingPlatform";
        this.errorCode = errorCode;
        this.message = message;
    }

    public void debug(String format, Object[] args) {
        if (Log.isLoggable("PlayCore", Log.DEBUG)) Log.d("PlayCore", format(tag, format, args));
    }

    public static String format(String tag, String format, Object[] args) {
        return tag + " : " + String.format(Locale.US, format, args);
    }
}
