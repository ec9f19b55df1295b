package measurement

import android.net.Uri
import android.view.InputEvent

/**
 * Stand-in for the device's ad-measurement service (not on this machine): it keeps what is
 * registered with it and reports its status, 1 (enabled) once made.
 */
class MeasurementClient {
    val sources = mutableListOf<Pair<Uri, InputEvent?>>()
    val triggers = mutableListOf<Uri>()

    suspend fun registerEvent(uri: Uri, event: InputEvent?) {
        sources += uri to event
    }

    suspend fun registerUri(uri: Uri) {
        triggers += uri
    }

    suspend fun status(): Int = 1
}
