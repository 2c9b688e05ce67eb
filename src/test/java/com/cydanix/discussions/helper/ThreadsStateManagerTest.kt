package com.cydanix.discussions.helper

import com.cydanix.discussions.data.Category
import com.cydanix.discussions.data.Poll
import com.cydanix.discussions.data.PostCreator
import com.cydanix.discussions.data.PostModerationState
import com.cydanix.discussions.data.PostPermissions
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.ThreadContent
import com.cydanix.discussions.data.UserActions
import org.junit.Assert.assertEquals
import org.junit.Test

class ThreadsStateManagerTest {

    private fun thread(postId: String, postCount: Int, responseTimestamp: Long) = Thread(
        "site", "thread-$postId", postId, 0L, PostCreator(), postCount, Category("1", "General"), emptyList(),
        ThreadContent("Title", "Body", null, null), PostModerationState(false, false, false),
        UserActions(false, false, false), PostPermissions(false, false, false, false, false, false, false), 0, null,
        responseTimestamp, null, null, null, emptyList(), emptyMap(), null, false
    )

    private class Screen : PostStateChangedNotifier.OnPostStateChangedListener {
        val rebound = mutableListOf<String>()
        override fun onRebindAllPostItems() {}
        override fun onRebindOnePostItem(postId: String) { rebound += postId }
        override fun onThreadNotExists(siteId: String, threadId: String) {}
        override fun onPostNotExists(siteId: String, postId: String) {}
    }

    @Test
    fun pollVoteOutlivesAStaleLoadAndRebindsTheOtherScreens() {
        val voting = Screen()
        val other = Screen()
        PostStateChangedNotifier.get().registerOnPostStateChangedListener(voting, 0L)
        PostStateChangedNotifier.get().registerOnPostStateChangedListener(other, 0L)
        ThreadsStateManager.onThreadListLoaded(voting, listOf(thread("p1", 3, 100L)), true)

        val poll = Poll("poll", "Which?", "a", emptyList(), 1)
        ThreadsStateManager.setPollState("p1", poll, voting)
        // A list loaded before the vote does not overwrite it; one loaded later does.
        ThreadsStateManager.onThreadDetailsLoaded(thread("p1", 5, 100L))
        assertEquals(poll, ThreadsStateManager.getPoll("p1"))
        assertEquals(3, ThreadsStateManager.getCommentsCount("p1", 0))
        ThreadsStateManager.onThreadDetailsLoaded(thread("p1", 7, System.currentTimeMillis() + 60_000))
        assertEquals(7, ThreadsStateManager.getCommentsCount("p1", 0))
        assertEquals(4, ThreadsStateManager.getCommentsCount("unknown", 4))

        assertEquals(listOf("p1"), other.rebound)
        assertEquals(emptyList<String>(), voting.rebound)
        PostStateChangedNotifier.get().unregisterOnPostStateChangedListener(voting)
        PostStateChangedNotifier.get().unregisterOnPostStateChangedListener(other)
    }
}
