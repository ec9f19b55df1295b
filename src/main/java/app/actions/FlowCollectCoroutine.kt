package app.actions

import androidx.datastore.preferences.core.edit
import app.preferences.PLAYBACK_MODE
import app.preferences.dataStore
import com.selmedex.basurilite.ui.main.MainActivity

internal class FlowCollectCoroutine(
    private val activity: MainActivity,
) {
    suspend operator fun invoke() {
        val viewModel = activity.viewModel
        val mode = viewModel.musicNumber
        // The edit suspends until the mode read just above is persisted.
        viewModel.repository.preferences.source.context.dataStore.edit { preferences ->
            preferences[PLAYBACK_MODE] = mode
        }

        // The refresh runs only after that write completes.
        activity.viewModel.updateState()
    }
}
