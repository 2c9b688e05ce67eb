/*
 * Converts a nullable RemoteImage to a ContentImage, mapping null to null and a missing media type
 * to empty text.
 */
package discussion.image

import com.cydanix.discussions.data.ContentImage

fun RemoteImage?.toContentImage(): ContentImage? {
    if (this != null) {
        return ContentImage(
            getUriString(),
            width,
            height,
            mediaType ?: ""
        )
    }
    return null
}
