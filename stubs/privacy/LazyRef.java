package privacy;

/**
 * Stand-in for the consent SDK's lazy reference (not served here): a value made on first use.
 */
public class LazyRef {
    private Object value;
    private boolean made;

    public LazyRef(Object value) {
        this.value = value;
        made = true;
    }

    protected LazyRef() {
    }

    public static LazyRef of(LazyRef source) {
        return new LazyRef() {
            @Override
            protected Object make() {
                return source.get();
            }
        };
    }

    protected Object make() {
        return null;
    }

    public synchronized Object get() {
        if (!made) {
            value = make();
            made = true;
        }
        return value;
    }
}
