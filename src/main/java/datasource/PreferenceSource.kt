/*
 * Reads and writes the settings in the preferences DataStore of the context. Each getter maps the
 * store's data flow to one key, falling back to a default while the key is unset.
 * saveReviewDecision writes its key through an edit.
 */
package datasource

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.preferences.MUSIC_NUMBER
import app.preferences.REPEAT
import app.preferences.REVIEW
import app.preferences.dataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The settings in the preferences DataStore of [source]'s context. */
class PreferenceSource(val source: ContextSource) {

    /**
     * Melody 1 while none is stored.
     */
    fun getMusicNumber(): Flow<Int> = source.context.dataStore.data.map { it[MUSIC_NUMBER] ?: 1 }

    /**
     * Repeat is on until stored otherwise.
     */
    fun getRepeat(): Flow<Boolean> = source.context.dataStore.data.map { it[REPEAT] ?: true }

    /**
     * The review decision reads false until one is saved.
     */
    fun getReviewDecision(): Flow<Boolean> = source.context.dataStore.data.map { it[REVIEW] ?: false }

    suspend fun saveReviewDecision(review: Boolean) {
        // edit suspends until the change is written.
        source.context.dataStore.edit { it[REVIEW] = review }
    }
}

/** The context whose DataStore holds the settings. */
class ContextSource(val context: Context)
