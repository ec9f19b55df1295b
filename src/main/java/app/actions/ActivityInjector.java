/*
 * Runs once an activity's context becomes available, and kind picks the work. Kinds 0 and 1 mark a
 * MainActivity or SplashActivity as injected and cast its component to the matching injector type.
 * Any other kind prepares the AppCompat delegate from saved state.
 */
package app.actions;

import android.content.Context;

import com.selmedex.basurilite.ui.main.MainActivity;
import com.selmedex.basurilite.ui.splash.SplashActivity;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.os.Bundle;

import splash.SplashActivityInjector;

public final class ActivityInjector implements OnContextAvailableListener {

    public final AppCompatActivity owner;
    /**
     * 0 expects owner to be a MainActivity and 1 a SplashActivity, or the cast in
     * onContextAvailable throws ClassCastException; other values need only an AppCompatActivity.
     */
    public final int kind;

    public ActivityInjector(AppCompatActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (this.kind) {
            case 0: {
                MainActivity mainActivity = (MainActivity) this.owner;
                // The flag is set before the component is fetched, so later callbacks for the same
                // activity skip this branch.
                if (!mainActivity.injected) {
                    mainActivity.injected = true;
                    // only the type of the generated component is checked
                    ((MainActivityInjector) mainActivity.component()).getClass();
                }
                break;
            }
            case 1: {
                SplashActivity splashActivity = (SplashActivity) this.owner;
                if (!splashActivity.injected) {
                    splashActivity.injected = true;
                    ((SplashActivityInjector) splashActivity.component()).getClass();
                }
                break;
            }
            default: {
                AppCompatActivity activity = this.owner;
                AppCompatDelegate appCompatDelegate = activity.getDelegate();
                appCompatDelegate.installViewFactory();
                // The view factory is installed before onCreate, and the bundle under
                // "androidx:appcompat" is consumed, so a later read of that key returns null.
                Bundle state = activity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
                appCompatDelegate.onCreate(state);
                break;
            }
        }
    }
}
