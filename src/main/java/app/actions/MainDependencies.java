package app.actions;

import androidx.lifecycle.ViewModelProvider;

import com.selmedex.basurilite.ui.main.MainActivity;

import java.util.Objects;

import androidx.activity.ComponentActivity;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.internal.LazyClassKeyMap;

import java.util.Collections;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainDependencies extends Lambda implements Function0 {

    public final int mode;
    public final MainActivity activity;
    public MainDependencies(MainActivity activity, int mode) {

        super(0);
        this.mode = mode;
        this.activity = activity;

    }

    @Override
	public final Object invoke() {

        ComponentActivity activity = this.activity;
        // mode 0 builds a view model factory, mode 1 returns the view model store, and any other
        // mode returns the default creation extras.
        switch (mode) {

            case 0: {

                // Builds the Hilt view model factory for the single view model key
                // "app.actions.PlayerViewModel".
                ViewModelProvider.Factory defaultFactory = activity.getDefaultViewModelProviderFactory();
                MainActivityInjector component = EntryPoints.get(activity, MainActivityInjector.class);

                Map<String, Boolean> keyMap = Collections.singletonMap("app.actions.PlayerViewModel", Boolean.TRUE);
                Map<Class<?>, Boolean> keySet = LazyClassKeyMap.of(keyMap);

                return new HiltViewModelFactory(keySet, Objects.requireNonNull(defaultFactory), component);

            }
            case 1: return activity.getViewModelStore();
            default: return activity.getDefaultViewModelCreationExtras();

        }

    }

}
