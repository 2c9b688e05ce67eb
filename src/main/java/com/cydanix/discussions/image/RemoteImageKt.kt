package com.cydanix.discussions.image

import com.cydanix.discussions.data.ContentImage

/**
 * Both converters return null for null input and copy fields directly; a missing media type
 * becomes empty.
 */
fun ContentImage?.toRemoteImage() = this?.let { RemoteImage(it.imageUrl, it.width, it.height, it.mediaType) }

fun RemoteImage?.toContentImage() = this?.let { ContentImage(it.getUriString(), it.width, it.height, it.mediaType ?: "") }
