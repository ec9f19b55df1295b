/*
 * Starts playback of the current music number off the main thread, then starts the song player
 * only if that succeeded.
 */
package app.actions

import com.selmedex.basurilite.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PlaybackStartCoroutine(
    private val activity: MainActivity,
) {
    suspend operator fun invoke() {
        val musicNumber = activity.viewModel.musicNumber
        val started = withContext(Dispatchers.IO) { startPlayback(activity, musicNumber) }
        if (started) {
            // If songPlayer is null, the safe call skips starting.
            activity.songPlayer?.start()
        }
    }
}
