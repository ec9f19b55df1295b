package app.actions;

import androidx.lifecycle.d0_2;

import java.util.concurrent.atomic.AtomicBoolean;

import data.MainRepository;
import datasource.PreferenceSource;
import preferences.DataStoreAccess;
import preferences.DataStoreDelegate;
import preferences.SaveKeysEnabled;

public final class PlayerViewModel extends d0_2 {

    public final MainRepository repository;
    public int playbackMode = 1;
    public final AtomicBoolean playing = new AtomicBoolean(false);
    public final AtomicBoolean keysEnabled = new AtomicBoolean(true);

    public PlayerViewModel(MainRepository repository) {

        super();
        this.repository = repository;

    }

    // Stores the current keysEnabled flag in the preferences data store.
    public final Object updateState(s2.g_2 completion) {

        boolean enabled = keysEnabled.get();

        PreferenceSource source = repository.preferenceSource;
        A0.m_2 dataStore = DataStoreAccess.get(DataStoreDelegate.instance, source.contextProvider.context);
        SaveKeysEnabled transform = new SaveKeysEnabled(enabled, null);

        Object result = dataStore.d(new U.f(transform, null), completion);
        r2.a_2 suspended = r2.a_2.COROUTINE_SUSPENDED;
        n2.g_2 unit = n2.g_2.a;
        if (result != suspended) {
            result = unit;
        }
        if (result != suspended) {
            result = unit;
        }
        if (result != suspended) {
            result = unit;
        }
        // Returns COROUTINE_SUSPENDED when the store write suspends; otherwise the result is
        // always n2.g_2.a, whatever the store returned.
        if (result == suspended) {
            return result;
        }
        return unit;

    }

}
