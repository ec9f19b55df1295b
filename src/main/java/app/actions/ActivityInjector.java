package app.actions;

import base.ComponentHost;

import com.selmedex.basurilite.ui.main.MainActivity;
import com.selmedex.basurilite.ui.splash.SplashActivity;

import compat.ActivityDelegate;
import compat.BaseActivity;

import contextaware.ContextAvailableListener;

import savedstate.StateRegistry;

import splash.SplashActivityInjector;

/**
 * Runs once the host's context is available. kind 0 and 1 inject MainActivity or SplashActivity;
 * any other kind prepares the compat delegate of owner.
 */
public final class ActivityInjector implements ContextAvailableListener {

    public final BaseActivity owner;
    public final int kind;

    public ActivityInjector(BaseActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(ComponentHost sink) {
        switch (this.kind) {
            case 0: {
                // Throws ClassCastException if owner is not a MainActivity; kind 1 likewise needs
                // a SplashActivity.
                MainActivity mainActivity = (MainActivity) this.owner;
                // The injected flag keeps a repeated callback from injecting twice.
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
                BaseActivity activity = this.owner;
                // The view factory is installed before the "androidx:appcompat" entry is consumed
                // and before the delegate's onCreate.
                ActivityDelegate appCompatDelegate = activity.getDelegate();
                appCompatDelegate.installViewFactory();
                ((StateRegistry) activity.savedStateController.registry).consume("androidx:appcompat");
                appCompatDelegate.onCreate();
                break;
            }
        }
    }
}
