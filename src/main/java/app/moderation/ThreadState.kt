/*
 * Immutable snapshot of a thread's vote, comment and poll state, with its timestamp.
 */
package app.moderation

import com.cydanix.discussions.data.Poll

data class ThreadState(val isUpVoted: Boolean,
                       val upVotesCount: Int,
                       val commentsCount: Int,
                       val poll: Poll?,
                       val timestamp: Long)
