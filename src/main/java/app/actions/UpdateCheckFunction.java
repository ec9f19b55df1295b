package app.actions;

import com.selmedex.basurilite.ui.main.MainActivity;

import core.Empty;

import functions.Mapper;

import jvm.Checks;

import update.UpdateFlow;
import update.UpdateOptions;
import update.UpdateStatus;

/**
 * Checks an UpdateStatus and may start the update flow with activity.updateType. Always returns
 * Empty.INSTANCE.
 */
public final class UpdateCheckFunction implements Mapper {
    public final MainActivity activity;
    public final int kind;

    public UpdateCheckFunction(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object apply(Object value) {
        Empty result = Empty.INSTANCE;
        MainActivity activity = this.activity;
        switch (this.kind) {

            case 0: {
                UpdateStatus info = (UpdateStatus) value;
                int marker = MainActivity.marker;

                // kind 0 acts only on availability 3.
                if (info.availability == 3) {
                    // appUpdateManager must be initialized before this runs, or the check throws.
                    if (activity.appUpdateManager == null) {
                        Checks.throwUninitialized("appUpdateManager");
                        throw null;
                    }
                    int updateType = activity.updateType;

                    UpdateOptions options = UpdateOptions.builder(updateType).build();

                    UpdateFlow.start(info, activity.updateLauncher, options);
                }
                return result;
            }
            default: {
                UpdateStatus info = (UpdateStatus) value;
                int marker = MainActivity.marker;
                // Other kinds need availability 2 and an intent for type 1. The flow itself still
                // starts with activity.updateType.
                boolean available = info.availability == 2;

                UpdateOptions immediate = UpdateOptions.builder(1).build();

                boolean allowed = info.intentFor(immediate) != null;

                if (available && allowed) {
                    if (activity.appUpdateManager == null) {
                        Checks.throwUninitialized("appUpdateManager");
                        throw null;
                    }
                    int updateType = activity.updateType;

                    UpdateOptions options = UpdateOptions.builder(updateType).build();

                    UpdateFlow.start(info, activity.updateLauncher, options);
                }
                return result;
            }
        }
    }
}
