/*
 * Outcome of an image request: a loaded remote image, an integer error code, or nothing.
 */
package com.cydanix.discussions.data.creator

import com.cydanix.discussions.image.RemoteImage

sealed class ImageResult {
    data class Success(val image: RemoteImage) : ImageResult()
    data class Error(val code: Int) : ImageResult()
    object Empty : ImageResult()
}
