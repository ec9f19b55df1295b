package receive

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import androidx.core.view.ContentInfoCompat

/** Builds the content that an input method commits, for the view's content receiver. */
open class ContentBuilder(var clip: ClipData?, var source: Int) {
    private var linkUri: Uri? = null
    private var extras: Bundle? = null

    fun setLinkUri(uri: Uri?) {
        linkUri = uri
    }

    fun setExtras(extras: Bundle?) {
        this.extras = extras
    }

    fun build(): ContentInfoCompat =
        ContentInfoCompat.Builder(clip!!, source).setLinkUri(linkUri).setExtras(extras).build()
}
