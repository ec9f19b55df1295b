package app.actions

import androidx.datastore.preferences.core.edit
import app.preferences.dataStore
import com.selmedex.basurilite.ui.main.MainActivity

internal class TaskCollectCoroutine(
    private val activity: MainActivity,
) {
    suspend operator fun invoke() {
        // Clears every key in this DataStore, not just the melody number.
        activity.viewModel.repository.preferences.source.context.dataStore.edit { preferences ->
            preferences.clear()
        }
    }
}
