package app.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/** The app's settings: the melody number, the repeat flag and the review decision. */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

val MUSIC_NUMBER = intPreferencesKey("playback_mode")

val REPEAT = booleanPreferencesKey("repeat")

val REVIEW = booleanPreferencesKey("review")
