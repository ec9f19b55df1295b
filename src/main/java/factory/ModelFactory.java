/*
 * Gives a ViewModelProvider a new StateViewModel on each create call.
 */
package factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.state.StateViewModel;

/**
 * Creates StateViewModel for a ViewModelProvider.
 */
public final class ModelFactory implements ViewModelProvider.Factory {
    public final int kind;

    public ModelFactory(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is not consulted: each call returns a new StateViewModel cast to T.
        return (T) new StateViewModel();
    }
}
