/*
 * Passes a URI and an optional input event to the client's registerSource, suspending until it
 * returns.
 */
package app.ui.links

import android.net.Uri
import android.view.InputEvent

class InputEventCoroutine(
    private val handler: LinkHandler,
    private val uri: Uri,
    private val event: InputEvent?,
) {
    suspend operator fun invoke() {
        handler.client.registerSource(uri, event)
    }
}
