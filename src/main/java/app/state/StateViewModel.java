/*
 * A ViewModel that owns an ItemArray and empties it when cleared.
 */
package app.state;

import androidx.lifecycle.ViewModel;

import collection.ItemArray;
import factory.ModelFactory;

public class StateViewModel extends ViewModel {
    public static final ModelFactory FACTORY = new ModelFactory(3);

    public final ItemArray store = new ItemArray();

    @Override
    public final void onCleared() {
        ItemArray store = this.store;
        int count = store.count;
        if (count > 0) {
            // any stored entry fails the cast
            store.items[0].getClass();
            throw new ClassCastException();
        }
        // Reached only when count is 0 or less, so the loop runs no times and count is set to 0.
        Object[] items = store.items;
        for (int i = 0; i < count; i++) {
            items[i] = null;
        }
        store.count = 0;
    }
}
