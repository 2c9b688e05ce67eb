/*
 * Immutable snapshot of a thread's upvote, comment count, poll and timestamp state.
 */
package com.cydanix.discussions.helper

import com.cydanix.discussions.data.Poll

data class ThreadState(
        val isUpVoted: Boolean,
        val upVotesCount: Int,
        val commentsCount: Int,
        val poll: Poll?,
        val timestamp: Long
)
