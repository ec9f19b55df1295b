/*
 * Saves the view model's current music number under MUSIC_NUMBER in the preferences DataStore,
 * then has the view model update its state.
 */
package app.actions

import androidx.datastore.preferences.core.edit
import app.preferences.MUSIC_NUMBER
import app.preferences.dataStore
import com.selmedex.basurilite.ui.main.MainActivity

internal class FlowCollectCoroutine(
    private val activity: MainActivity,
) {
    suspend operator fun invoke() {
        val viewModel = activity.viewModel
        val musicNumber = viewModel.musicNumber
        // The edit suspends until the number read just above is persisted.
        viewModel.repository.preferences.source.context.dataStore.edit { preferences ->
            preferences[MUSIC_NUMBER] = musicNumber
        }

        // Runs only after the edit has returned, so the state update comes after the write.
        activity.viewModel.updateState()
    }
}
