/*
 * Carries the same poll, post, thread and lock data as a distinct section type.
 */
package com.cydanix.discussions.post.section

import com.cydanix.discussions.data.Poll

data class PollVisualSection(
    override val threadId: String,
    val postId: String,
    val poll: Poll,
    val isLocked: Boolean
) : Section
