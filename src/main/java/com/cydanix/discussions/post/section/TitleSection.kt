/*
 * Holds a thread's title. Because the title is mutable, its adapter id can change.
 */
package com.cydanix.discussions.post.section

data class TitleSection(
    override val threadId: String,
    var title: String
) : Section
