/*
 * Holds the main screen's playback state: a music number starting at 1, and atomic playing and
 * repeat flags that the completion listener reads. updateState saves the repeat flag through the
 * repository's preferences data store.
 */
package app.actions;

import androidx.lifecycle.ViewModel;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.datastore.preferences.core.PreferencesKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import data.MainRepository;
import datasource.PreferenceSource;
import androidx.datastore.core.DataStore;
import app.preferences.DataStoreKt;
import preferences.SaveKeysEnabled;

public final class PlayerViewModel extends ViewModel {

    public final MainRepository repository;
    public int musicNumber = 1;
    public final AtomicBoolean playing = new AtomicBoolean(false);
    /**
     * Repeat starts enabled, so a finished track restarts until it is turned off.
     */
    public final AtomicBoolean repeat = new AtomicBoolean(true);

    public PlayerViewModel(MainRepository repository) {

        super();
        this.repository = repository;

    }

    // Stores the current repeat flag in the preferences data store.
    public final Object updateState(Continuation completion) {

        // Read once before the write, so a change to repeat after this point is not part of this
        // save.
        boolean enabled = repeat.get();

        PreferenceSource source = repository.getPreferences();
        // The data store is looked up from the context held by the repository's preference source.
        DataStore dataStore = DataStoreKt.getDataStore(source.getSource().getContext());
        SaveKeysEnabled transform = new SaveKeysEnabled(enabled);

        // edit applies the SaveKeysEnabled transform to the stored preferences and may suspend.
        Object result = PreferencesKt.edit(dataStore, transform, completion);
        // Returns COROUTINE_SUSPENDED when the store write suspends; otherwise the result is
        // always Unit, whatever the store returned.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;

    }

}
