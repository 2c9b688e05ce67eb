package com.cydanix.discussions.draft

import androidx.annotation.Keep
import com.cydanix.discussions.image.Image

@Keep
class DraftImage(
        width: Int,
        height: Int,
        mediaType: String?,
        val uri: String
) : Image(width, height, mediaType) {
    /**
     * Because both are vals, uriString always equals the uri given at construction.
     */
    override val uriString: String = uri
}
