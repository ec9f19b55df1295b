/*
 * Binds activity_splash, whose only bound view is message. inflate builds the binding, and getRoot
 * gives the detached FrameLayout for SplashActivity to set as its content.
 */
package teloletbasuriv3.pianikaterompetbasuriv4.pianikaliteteloletbasuri.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import teloletbasuriv3.pianikaterompetbasuriv4.pianikaliteteloletbasuri.R;

/**
 * View binding of activity_splash, written by hand because the Maven build has no binding generator.
 */
public final class ActivitySplashBinding {
    private final FrameLayout rootView;
    public final TextView message;

    private ActivitySplashBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // This is null if the layout has no view with this id.
        message = rootView.findViewById(R.id.message);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        // The layout's root has to be a FrameLayout, or the cast throws; it is inflated without a
        // parent.
        return new ActivitySplashBinding((FrameLayout) inflater.inflate(R.layout.activity_splash, null, false));
    }
}
