/*
 * Section for one image: its URL, display ratio and whether it is animated.
 */
package com.cydanix.discussions.post.section

data class ImageSection(
    override val threadId: String,
    val imageUrl: String,
    val ratio: Float,
    val isAnimated: Boolean
) : Section
