/*
 * Image, share URL and post id grouped for an image transition.
 */
package app.feed3

import app.feed.card2.Image

data class ImageTransitionData(
        val image: Image,
        val shareUrl: String,
        val postId: String
)
