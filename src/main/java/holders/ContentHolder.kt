package holders

import android.content.ClipData
import receive.ContentBuilder

/**
 * Holds what an input method commits ([value], its InputContentInfoCompat); made from a clip and
 * a source, it is the content builder for API level 31 and later.
 */
class ContentHolder(val value: Any?, clip: ClipData?, source: Int) : ContentBuilder(clip, source) {
    constructor(value: Any?) : this(value, null, 0)

    constructor(clip: ClipData, source: Int) : this(null, clip, source)
}
