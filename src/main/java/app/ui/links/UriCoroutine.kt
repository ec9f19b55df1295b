package app.ui.links

import android.net.Uri

class UriCoroutine(
    private val handler: LinkHandler,
    private val uri: Uri,
) {
    /**
     * Suspends for the duration of registerTrigger; its result is discarded.
     */
    suspend operator fun invoke() {
        handler.client.registerTrigger(uri)
    }
}
