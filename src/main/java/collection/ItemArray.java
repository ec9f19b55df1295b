package collection;

/**
 * An array of items with the number of slots in use.
 */
public final class ItemArray {
    public int count;
    public Object[] items = new Object[10];
}
