/*
 * Exercises ThreadStateCache together with the ModerationObserver singleton; both hold state
 * beyond one test. Two listeners are registered, a thread is cached, and then the same upvote is
 * sent twice with one listener as its source. The listeners are unregistered in finally, so the
 * singleton does not keep them once the test ends, pass or fail.
 */
package app.moderation

import com.cydanix.discussions.data.Category
import com.cydanix.discussions.data.PostCreator
import com.cydanix.discussions.data.PostModerationState
import com.cydanix.discussions.data.PostPermissions
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.ThreadContent
import com.cydanix.discussions.data.UserActions
import org.junit.Assert.assertEquals
import org.junit.Test

class ThreadStateCacheTest {

    /**
     * Builds a Thread where only the post id, the post count and the upvote count vary; the post
     * id also names the thread.
     */
    private fun thread(postId: String, upvoteCount: Int, postCount: Int) = Thread(
        "site", "thread-$postId", postId, 0L, PostCreator(), postCount, Category("1", "General"), emptyList(),
        ThreadContent("Title", "Body", null, null), PostModerationState(false, false, false),
        UserActions(false, false, false), PostPermissions(false, false, false, false, false, false, false),
        upvoteCount, null, 100L, null, null, null, emptyList(), emptyMap(), null, false
    )

    /**
     * Records only the post ids passed to onRemoved; the other callbacks are ignored.
     */
    private class Screen : ModerationObserver.ModerationListener {
        val rebound = mutableListOf<String>()
        override fun onUpdated(postId: String, threadId: String) {}
        override fun onStale() {}
        override fun onRemoved(postId: String) { rebound += postId }
        override fun onChanged(postId: String, forumId: String) {}
    }

    @Test
    fun anUpvoteMovesTheCountOnceAndHasTheOtherScreensRebindThePost() {
        val voting = Screen()
        val other = Screen()
        ModerationObserver.getInstance().register(voting, 0L)
        ModerationObserver.getInstance().register(other, 0L)
        try {
            // The thread starts at 4 upvotes and 3 posts.
            ThreadStateCache.updateThread(thread("p1", 4, 3))
            // Clearing drops anything delivered while the thread was cached, so the lists hold
            // only what the votes cause.
            voting.rebound.clear()
            other.rebound.clear()

            ThreadStateCache.updateUpVote("p1", true, voting)
            // The same vote is sent a second time, yet the count must end at 5, that is 4 plus
            // one.
            ThreadStateCache.updateUpVote("p1", true, voting)

            assertEquals(5, ThreadStateCache.getState("p1")!!.upVotesCount)
            assertEquals(3, ThreadStateCache.getCommentsCountOrDefault("p1", 0))
            // An id that isn't cached returns the default passed in, here 7.
            assertEquals(7, ThreadStateCache.getCommentsCountOrDefault("unknown", 7))
            // The other screen gets p1 once; the screen given as the vote's source gets nothing.
            assertEquals(listOf("p1"), other.rebound)
            assertEquals(emptyList<String>(), voting.rebound)
        } finally {
            ModerationObserver.getInstance().unregister(voting)
            ModerationObserver.getInstance().unregister(other)
        }
    }
}
