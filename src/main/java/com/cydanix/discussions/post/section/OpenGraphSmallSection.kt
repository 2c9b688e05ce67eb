/*
 * OpenGraph section carrying a URL, image URL, title and site name.
 */
package com.cydanix.discussions.post.section

data class OpenGraphSmallSection(
    override val threadId: String,
    val url: String,
    val imageUrl: String,
    val title: String,
    val siteName: String
) : Section
