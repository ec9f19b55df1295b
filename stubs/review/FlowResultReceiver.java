package review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import tasks.TaskSource;

/**
 * Stand-in for the Play review library's result receiver (not served here): the review screen's
 * result completes the flow's task.
 */
public final class FlowResultReceiver extends ResultReceiver {
    private final TaskSource source;

    public FlowResultReceiver(Handler handler, TaskSource source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        source.task.setResult(null);
    }
}
