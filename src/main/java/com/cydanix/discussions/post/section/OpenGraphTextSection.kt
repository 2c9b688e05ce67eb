/*
 * OpenGraph section with URL, title and site name but no image field.
 */
package com.cydanix.discussions.post.section

data class OpenGraphTextSection(
    override val threadId: String,
    val url: String,
    val title: String,
    val siteName: String
) : Section
