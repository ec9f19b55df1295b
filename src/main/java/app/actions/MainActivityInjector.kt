/*
 * Provides MainActivity's view models through Hilt's factory entry point. One object serves as the
 * component, its view-model component builder and the built component, so each builder step
 * returns the same instance. The map's only key is PlayerViewModel's class name. Each get on its
 * provider builds a new PlayerViewModel over a fresh repository chain for the stored context.
 */
package app.actions

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.LazyClassKeyMap
import data.MainRepository
import datasource.ContextSource
import datasource.PreferenceSource
import javax.inject.Provider

/**
 * MainActivity's component, written as Hilt would generate it: it builds its own view-model
 * component, which provides PlayerViewModel with its repository.
 */
class MainActivityInjector(private val context: Context) :
    GeneratedComponent,
    ViewModelComponentBuilder,
    ViewModelComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    /**
     * The handle is dropped, and returning this lets the builder chain go on to build.
     */
    override fun savedStateHandle(handle: SavedStateHandle) = this

    /**
     * The lifecycle is dropped in the same way.
     */
    override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle) = this

    override fun build() = this

    /**
     * The keys are class-name strings, which LazyClassKeyMap matches against the Class being
     * looked up.
     */
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = LazyClassKeyMap.of(
        mapOf(
            PlayerViewModel::class.java.name to Provider<ViewModel> {
                // Two view models share nothing but the context.
                PlayerViewModel(MainRepository(PreferenceSource(ContextSource(context))))
            },
        ),
    )

    /**
     * No view model here takes assisted arguments.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
}
