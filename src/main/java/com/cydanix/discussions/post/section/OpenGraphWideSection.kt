/*
 * Carries a linked page's URL, image, title, site name and video flag.
 */
package com.cydanix.discussions.post.section

data class OpenGraphWideSection(
    override val threadId: String,
    val url: String,
    val isVideo: Boolean,
    val imageUrl: String,
    val title: String,
    val siteName: String
) : Section
