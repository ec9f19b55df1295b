package util;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the consent and review SDKs' pair holder (not served here). Made from one value, it
 * pairs it with a main-thread handler.
 */
public final class Holder {
    public final Object first;
    public final Object second;

    public Holder(Object first) {
        this.first = first;
        this.second = new Handler(Looper.getMainLooper());
    }

    public Holder(Object first, int kind, Object second) {
        this.first = first;
        this.second = second;
    }
}
