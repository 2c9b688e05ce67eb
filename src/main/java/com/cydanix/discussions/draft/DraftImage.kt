/*
 * An Image whose location is a URI string stored at construction. @Keep tells code shrinkers not
 * to remove or rename it.
 */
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
     * Always the uri given at construction.
     */
    override fun getUriString(): String = uri
}
