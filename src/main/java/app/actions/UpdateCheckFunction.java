package app.actions;

import com.selmedex.basurilite.ui.main.MainActivity;

import com.google.android.play.core.appupdate.AppUpdateInfo;

import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;


/**
 * Checks an AppUpdateInfo and may start the update flow with activity.updateType. Always returns
 * Unit.INSTANCE.
 */
public final class UpdateCheckFunction implements Function1 {
    public final MainActivity activity;
    public final int kind;

    public UpdateCheckFunction(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        MainActivity activity = this.activity;
        switch (this.kind) {

            case 0: {
                AppUpdateInfo info = (AppUpdateInfo) value;

                // kind 0 acts only on an update already in progress.
                if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    AppUpdateOptions options = AppUpdateOptions.newBuilder(activity.updateType).build();

                    // appUpdateManager must be initialized before this runs, or the getter throws.
                    activity.getAppUpdateManager().startUpdateFlowForResult(info, activity.updateLauncher, options);
                }
                return Unit.INSTANCE;
            }
            default: {
                AppUpdateInfo info = (AppUpdateInfo) value;
                // Other kinds need an available update that allows the immediate type. The flow
                // itself still starts with activity.updateType.
                boolean available = info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE;

                AppUpdateOptions immediate = AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build();

                boolean allowed = info.isUpdateTypeAllowed(immediate);

                if (available && allowed) {
                    AppUpdateOptions options = AppUpdateOptions.newBuilder(activity.updateType).build();

                    activity.getAppUpdateManager().startUpdateFlowForResult(info, activity.updateLauncher, options);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
