package app.actions

import com.selmedex.basurilite.ui.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** Opens melody [number] into the activity's song player (AssetSoundLoader); false when it cannot. */
suspend fun startPlayback(activity: MainActivity, number: Int): Boolean =
    coroutineScope(AssetSoundLoader(activity, number, null) as suspend CoroutineScope.() -> Boolean)

