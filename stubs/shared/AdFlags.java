package shared;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Mobile Ads SDK's client flags (not served here): the value of each flag.
 */
public final class AdFlags {
    public static final AdFlags shared = new AdFlags();

    public final ConcurrentHashMap<Object, Object> store = new ConcurrentHashMap<>();
}
