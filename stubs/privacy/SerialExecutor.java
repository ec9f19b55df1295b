package privacy;

import java.util.concurrent.Executor;

/**
 * Stand-in for the consent SDK's serial executor (not served here): the tasks run one after the
 * other on the calling thread. As a lazy reference it stands for itself.
 */
public final class SerialExecutor extends LazyRef implements Executor {
    public SerialExecutor() {
        super(null);
    }

    @Override
    public synchronized void execute(Runnable task) {
        task.run();
    }

    @Override
    public Object get() {
        return this;
    }
}
