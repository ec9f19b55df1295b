package tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Play services task (not served here): a result or an exception, once, and the
 * listeners that hear of it.
 */
public final class PendingTask {
    private final List<CompletionListener> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public void setResult(Object result) {
        this.result = result;
        finish();
    }

    public void setException(Exception exception) {
        this.exception = exception;
        finish();
    }

    private void finish() {
        complete = true;
        for (CompletionListener listener : listeners) listener.onComplete(this);
        listeners.clear();
    }

    public void addOnComplete(CompletionListener listener) {
        if (complete) listener.onComplete(this);
        else listeners.add(listener);
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    public Object getResult() {
        return result;
    }
}
