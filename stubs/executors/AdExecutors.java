package executors;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Mobile Ads SDK's executors (not served here).
 */
public final class AdExecutors {
    public static final Executor background = Executors.newSingleThreadExecutor();
}
