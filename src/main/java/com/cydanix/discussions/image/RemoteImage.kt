/*
 * Image whose URI string is its remote URL; it is serializable with its size and media type.
 */
package com.cydanix.discussions.image

import java.io.Serializable

data class RemoteImage(private val imageUrl: String, private val imageWidth: Int, private val imageHeight: Int, private val imageMediaType: String?) :
    Image(imageWidth, imageHeight, imageMediaType), Serializable {
        override fun getUriString() = imageUrl
    }
