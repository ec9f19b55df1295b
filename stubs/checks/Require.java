package checks;

import android.os.Looper;

/**
 * Stand-in for the Mobile Ads SDK's argument and thread checks (not served here).
 */
public final class Require {
    public static void notNull(Object value, String message) {
        if (value == null) throw new NullPointerException(message);
    }

    public static void onMainThread(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException(message);
    }
}
