package playcore;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Play Core connection to the Play Store's service (not served here). There is no
 * Play Store on this machine, so no connection is made unless a test sets available.
 */
public final class ServiceBinding {
    public static boolean available;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public Handler handler() {
        return handler;
    }
}
