/*
 * Carries the image, share URL and post id from an image click to the image-opening stream.
 */
package com.midelin.app.feed

import com.midelin.app.feed.data.Image

data class ImageTransitionData(val image: Image, val shareUrl: String, val postId: String)
