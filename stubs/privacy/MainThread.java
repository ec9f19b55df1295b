package privacy;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the consent SDK's main-thread helpers (not served here).
 */
public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void check() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method is not called on the main thread.");
        }
    }
}
