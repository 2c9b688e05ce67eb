/*
 * Pairs a poll with its post, thread and locked flag as a section.
 */
package com.cydanix.discussions.post.section

import com.cydanix.discussions.data.Poll

data class PollTextSection(
    override val threadId: String,
    val postId: String,
    val poll: Poll,
    val isLocked: Boolean
) : Section
