package preferences

import androidx.datastore.preferences.core.MutablePreferences
import app.preferences.REPEAT
import kotlin.coroutines.Continuation

/** The DataStore edit that stores the repeat flag. */
class SaveKeysEnabled(
    private val enabled: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[REPEAT] = enabled
    }
}
