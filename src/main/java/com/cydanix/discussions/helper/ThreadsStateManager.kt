package com.cydanix.discussions.helper

import com.cydanix.discussions.data.Poll
import com.cydanix.discussions.data.Thread

/**
 * The latest known vote, comment and poll state of each thread, by its first post id. Loaded
 * threads are recorded unless what is held is newer (a vote made after the load); a poll vote
 * updates the held state and has the other screens rebind that post.
 */
object ThreadsStateManager {

    private val states = HashMap<String, ThreadState>()

    @JvmStatic
    fun onThreadListLoaded(
        listener: PostStateChangedNotifier.OnPostStateChangedListener,
        threads: List<Thread>,
        firstPage: Boolean
    ) = threads.forEach(::record)

    @JvmStatic
    fun onThreadDetailsLoaded(thread: Thread) = record(thread)

    @JvmStatic
    @Synchronized
    fun setPollState(postId: String, poll: Poll, listener: PostStateChangedNotifier.OnPostStateChangedListener) {
        val state = states[postId] ?: return
        states[postId] = state.copy(poll = poll, timestamp = System.currentTimeMillis())
        PostStateChangedNotifier.get().notifyOnPostStateChanged(postId, listener)
    }

    @JvmStatic
    @Synchronized
    fun getThreadState(postId: String): ThreadState? = states[postId]

    @JvmStatic
    fun getCommentsCount(postId: String, postCount: Int): Int = getThreadState(postId)?.commentsCount ?: postCount

    @JvmStatic
    fun getPoll(postId: String): Poll? = getThreadState(postId)?.poll

    @Synchronized
    private fun record(thread: Thread) {
        val held = states[thread.postId]
        if (held != null && held.timestamp > thread.responseTimestamp) return
        states[thread.postId] = ThreadState(
            isUpVoted = thread.userActions?.upvoted == true,
            upVotesCount = thread.upvoteCount,
            commentsCount = thread.postCount,
            poll = thread.poll,
            timestamp = thread.responseTimestamp
        )
    }
}
