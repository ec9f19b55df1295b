package preferences

import androidx.datastore.preferences.core.MutablePreferences
import app.preferences.REPEAT

/** The DataStore edit that stores the repeat flag. */
class SaveKeysEnabled(
    private val enabled: Boolean,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[REPEAT] = enabled
    }
}
