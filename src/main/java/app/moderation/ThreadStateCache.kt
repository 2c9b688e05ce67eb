/*
 * Holds a process-wide map from post id to the latest known ThreadState, filled from server thread
 * lists and from local vote or poll changes. Each write replaces the whole snapshot. Local changes
 * notify ModerationObserver. After batch updates with evict set, entries older than the observer's
 * minimum timestamp are dropped.
 */
package app.moderation

import com.cydanix.discussions.data.Poll
import com.cydanix.discussions.data.Thread

object ThreadStateCache {
    /**
     * Keyed by the thread's postId; a later put for the same id overwrites the earlier state.
     */
    private val states: HashMap<String, ThreadState> = hashMapOf()

    fun clear() {
        states.clear()
    }

    /**
     * The caller's count is used only when nothing is cached, so a cached count wins even if it is
     * older.
     */
    fun getCommentsCountOrDefault(postId: String, currentCommentsCount: Int): Int {
        states[postId]?.let {
            return it.commentsCount
        }
        return currentCommentsCount
    }

    fun getPoll(threadId: String): Poll? {
        states[threadId]?.let {
            return it.poll
        }
        return null
    }

    fun getState(postId: String): ThreadState? {
        return states[postId]
    }

    fun updateThread(thread: Thread) {
        storeThread(thread)
        // Passes a null listener to notifyRemoved, whereas the vote and poll updates pass the
        // caller's listener.
        ModerationObserver.getInstance().notifyRemoved(thread.postId, null)
    }

    fun updateThreads(listener: ModerationObserver.ModerationListener, threadList: List<Thread>, evict: Boolean) {
        // The first thread's responseTimestamp stands for the whole batch; an empty list uses the
        // current clock.
        val responseTimestamp =
                if (threadList.isEmpty()) System.currentTimeMillis() else threadList[0].responseTimestamp

        for (thread in threadList) {
            storeThread(thread)
        }

        if (evict) {
            ModerationObserver.getInstance().updateTimestamp(listener, responseTimestamp)
            evictExpired()
        }

        // Notifies with a time 10 seconds before the response, e.g. a response at 50000 gives
        // 40000.
        ModerationObserver.getInstance().notifyStale(listener, responseTimestamp - 10000L)
    }

    fun evictExpired() {
        val minTimestamp = ModerationObserver.getInstance().getMinTimestamp()
        // A minimum of 0 skips eviction entirely.
        if (minTimestamp == 0L) return

        // Removing through the iterator allows deletion during the walk without a
        // ConcurrentModificationException.
        val iterator = states.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (entry.value.timestamp < minTimestamp) {
                iterator.remove()
            }
        }
    }

    fun updatePoll(threadId: String, poll: Poll, listener: ModerationObserver.ModerationListener?) {
        val threadState = getState(threadId)
        threadState?.let {
            // Unknown threads are ignored, and an equal poll causes no write or notification, so
            // the timestamp stays.
            if (poll != threadState.poll) {
                put(threadId,
                        threadState.isUpVoted,
                        threadState.upVotesCount,
                        threadState.commentsCount,
                        poll,
                        System.currentTimeMillis())

                ModerationObserver.getInstance().notifyRemoved(threadId, listener)
            }
        }
    }

    fun storeThread(thread: Thread) {
        val postId = thread.postId
        put(postId, thread.userActions.upvoted,
                thread.upvoteCount, thread.postCount, thread.poll, thread.responseTimestamp)
    }

    fun put(firstPostId: String,
            isUpVoted: Boolean,
            upVotesCount: Int,
            commentsCount: Int,
            poll: Poll?, timestamp: Long) {
        val threadState = ThreadState(isUpVoted, upVotesCount, commentsCount, poll, timestamp)
        states[firstPostId] = threadState
    }

    fun updateUpVote(postId: String,
                     upVoted: Boolean,
                     listener: ModerationObserver.ModerationListener?) {
        val threadState = getState(postId)
        threadState?.let {
            if (upVoted != threadState.isUpVoted) {
                // The count changes by one locally, e.g. 7 votes plus an upvote gives 8; a
                // repeated call with the same flag does nothing.
                var votesCount = threadState.upVotesCount
                if (upVoted) {
                    ++votesCount
                } else {
                    --votesCount
                }

                put(postId,
                        upVoted,
                        votesCount,
                        threadState.commentsCount,
                        threadState.poll,
                        System.currentTimeMillis())

                ModerationObserver.getInstance().notifyRemoved(postId, listener)
            }
        }
    }
}
