/*
 * Image whose URI string is the stored URL, with value equality over URL, width, height and media
 * type.
 */
package discussion.image

import com.cydanix.discussions.image.Image

class RemoteImage(
    private val imageUrl: String,
    private val imageWidth: Int,
    private val imageHeight: Int,
    private val imageMediaType: String?
) : Image(imageWidth, imageHeight, imageMediaType) {

    override fun getUriString(): String {
        return imageUrl
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another RemoteImage can be equal, even when a different Image has the same fields.
        if (other !is RemoteImage) return false

        if (imageUrl != other.imageUrl) return false
        if (imageWidth != other.imageWidth) return false
        if (imageHeight != other.imageHeight) return false
        if (imageMediaType != other.imageMediaType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = imageUrl.hashCode()
        // Combines the same four fields that equals compares, with a multiplier of 31, so equal
        // images hash equally; a null media type adds 0.
        result = 31 * result + imageWidth
        result = 31 * result + imageHeight
        result = 31 * result + (imageMediaType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RemoteImage(imageUrl=$imageUrl, imageWidth=$imageWidth, imageHeight=$imageHeight, imageMediaType=$imageMediaType)"
    }
}
