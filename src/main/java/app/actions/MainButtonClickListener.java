package app.actions;

import android.view.View;

import androidx.lifecycle.X_2;

import com.selmedex.basurilite.ui.main.MainActivity;

import coroutines.Launcher;

/**
 * kind picks the button. 0 toggles primary, 1 and 2 call stepCount with true and false, and any
 * other kind toggles secondary.
 */
public final class MainButtonClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public MainButtonClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                int marker = MainActivity.marker;
                // The flag is flipped and the view updated before PrimaryToggleTask starts,
                // whatever the new state.
                activity.getViewModel().primaryEnabled.set(!activity.getViewModel().primaryEnabled.get());
                activity.updatePrimaryToggle();
                Launcher.launch(X_2.f(activity), null, null, new PrimaryToggleTask(activity, null), 3);
                break;
            }
            case 1: {
                int marker = MainActivity.marker;
                activity.stepCount(true);
                break;
            }
            case 2: {
                int marker = MainActivity.marker;
                activity.stepCount(false);
                break;
            }
            default: {
                int marker = MainActivity.marker;
                activity.getViewModel().secondaryEnabled.set(!activity.getViewModel().secondaryEnabled.get());
                activity.updateSecondaryToggle();
                // SecondaryToggleTask starts only when secondary was just turned on; the controls
                // refresh either way.
                if (activity.getViewModel().secondaryEnabled.get()) {
                    Launcher.launch(X_2.f(activity), null, null, new SecondaryToggleTask(activity, null), 3);
                }
                activity.refreshControls();
                break;
            }
        }
    }
}
