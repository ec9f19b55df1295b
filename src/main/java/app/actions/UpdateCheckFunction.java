package app.actions;

import com.selmedex.basurilite.ui.main.MainActivity;

import com.google.android.play.core.appupdate.AppUpdateInfo;

import com.google.android.play.core.appupdate.AppUpdateOptions;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;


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
        Unit result = Unit.INSTANCE;
        MainActivity activity = this.activity;
        switch (this.kind) {

            case 0: {
                AppUpdateInfo info = (AppUpdateInfo) value;
                int marker = MainActivity.marker;

                // kind 0 acts only on availability 3.
                if (info.updateAvailability() == 3) {
                    // appUpdateManager must be initialized before this runs, or the check throws.
                    if (activity.appUpdateManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                        throw null;
                    }
                    int updateType = activity.updateType;

                    AppUpdateOptions options = AppUpdateOptions.newBuilder(updateType).build();

                    activity.appUpdateManager.startUpdateFlowForResult(info, activity.updateLauncher, options);
                }
                return result;
            }
            default: {
                AppUpdateInfo info = (AppUpdateInfo) value;
                int marker = MainActivity.marker;
                // Other kinds need availability 2 and type 1 allowed. The flow itself still
                // starts with activity.updateType.
                boolean available = info.updateAvailability() == 2;

                AppUpdateOptions immediate = AppUpdateOptions.newBuilder(1).build();

                boolean allowed = info.isUpdateTypeAllowed(immediate);

                if (available && allowed) {
                    if (activity.appUpdateManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                        throw null;
                    }
                    int updateType = activity.updateType;

                    AppUpdateOptions options = AppUpdateOptions.newBuilder(updateType).build();

                    activity.appUpdateManager.startUpdateFlowForResult(info, activity.updateLauncher, options);
                }
                return result;
            }
        }
    }
}
