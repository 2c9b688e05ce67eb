/*
 * Describes an image by pixel width, height and optional media type as a Serializable value, with
 * subclasses able to override getUriString to supply a location.
 */
package com.cydanix.discussions.image

import androidx.annotation.Keep
import java.io.Serializable

@Keep
open class Image(
    val width: Int,
    val height: Int,
    val mediaType: String?
) : Serializable {

    open fun getUriString() = ""

    val isGif: Boolean
        get() = "image/gif" == mediaType

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means a subclass instance never equals a plain Image, and
        // getUriString plays no part in equality or hashing.
        if (other == null || javaClass != other.javaClass) return false

        other as Image
        if (width != other.width)
            return false
        if (height != other.height)
            return false
        return if (mediaType != null) mediaType == other.mediaType else other.mediaType == null
    }

    override fun hashCode(): Int {
        var result = width
        result = 31 * result + height
        result = 31 * result + (mediaType?.hashCode() ?: 0)
        return result
    }
}
