/*
 * OpenGraph section carrying URL, image URL, title and site name, plus a video flag.
 */
package com.cydanix.discussions.post.section

data class OpenGraphSquareSection(
    override val threadId: String,
    val url: String,
    val isVideo: Boolean,
    val imageUrl: String,
    val title: String,
    val siteName: String
) : Section
