/*
 * Handles clicks on the main screen's buttons by flipping view-model flags or changing state, then
 * refreshing the views that show them.
 */
package app.actions;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.selmedex.basurilite.ui.main.MainActivity;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * kind picks the button. 0 toggles repeat, 1 and 2 call updateState with true and false, and any
 * other kind toggles playing.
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
                // Repeat is flipped and its button redrawn before PrimaryToggleTask is launched on
                // the lifecycle scope, which cancels it when the activity is destroyed.
                activity.getViewModel().repeat.set(!activity.getViewModel().repeat.get());
                activity.updateRepeatButton();
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PrimaryToggleTask(activity));
                break;
            }
            case 1: {
                activity.updateState(true);
                break;
            }
            case 2: {
                activity.updateState(false);
                break;
            }
            default: {
                // The check below reads the flag after the flip: for example, false becomes true,
                // the play button is redrawn and the task starts; true becomes false and only the
                // controls refresh.
                activity.getViewModel().playing.set(!activity.getViewModel().playing.get());
                activity.updatePlayButton();
                // SecondaryToggleTask starts only when playing was just turned on; the controls
                // refresh either way.
                if (activity.getViewModel().playing.get()) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SecondaryToggleTask(activity));
                }
                // refreshControls runs after any launch, on both paths.
                activity.refreshControls();
                break;
            }
        }
    }
}
