package wrappers;

import privacy.LazyRef;

/**
 * Stand-in for the consent SDK's slot (not served here): empty until a lazy reference is put in,
 * then the value it makes. owner is what the slot was made for.
 */
public final class Slot {
    public final int kind;
    public final Object owner;
    public Object value;

    public Slot(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public Object get() {
        return ((LazyRef) value).get();
    }
}
