/*
 * Collects the action of every tracked event through an ItemRecord, which is registered with
 * EventTracker when the test instance is built. It then resolves the reply listener from Koin
 * scopes typed to ReplyActivity. trackerFor opens a new scope and fills that scope's
 * DiscussionScreenState before anything else is resolved, so the listener is built from that
 * state. The test drives a new reply (open, submit) and then an edit of an existing post (open,
 * cancel), and compares the actions fired in order.
 */
package discussion.reply

import analytics.dummy.EventTracker
import analytics.dummy.ItemRecord
import app.di18.AppModules
import app.discussions.tracking.DiscussionsTracker.TrackingScreen
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.Post
import com.cydanix.discussions.data.PostContent
import com.cydanix.discussions.data.PostCreator
import com.cydanix.discussions.data.PostModerationState
import com.cydanix.discussions.data.PostPermissions
import com.cydanix.discussions.data.ThreadSource
import com.cydanix.discussions.data.UserActions
import com.cydanix.discussions.post.reply.ReplyActivity
import editor.ReplyActionListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The reply screen's tracker as the app's Koin graph builds it for the screen's scope: a new reply
 * tracks the reply events, a reply opened on an existing post tracks the edit events.
 */
@RunWith(RobolectricTestRunner::class)
class ReplyTrackingTest {

    /**
     * Read when the test instance is created, so a Koin graph has to be started by then.
     */
    private val koin = GlobalContext.get()

    /**
     * Holds each action passed to the recorder, in call order. Category, label and the
     * non-interaction flag are dropped.
     */
    private val tracked = mutableListOf<String>()

    init {
        EventTracker.get().add(object : ItemRecord() {
            override fun trackEvent(category: String, action: String, label: String, nonInteraction: Boolean) {
                tracked += action
            }
        })
    }

    /**
     * Stops the global Koin graph after each test.
     */
    @After
    fun tearDown() = stopKoin()

    /** What ReplyActivity fills in from its intent before anything in its scope is resolved. */
    private fun trackerFor(scopeId: String, post: Post?): ReplyActionListener {
        // The two calls use different ids ("new", "edit"), so each gets its own scope and its own
        // screen state.
        val scope = koin.createScope<ReplyActivity>(scopeId)
        scope.get<DiscussionScreenState>().apply {
            discussionData = DiscussionData("1001", "dragons.example", "t100", null, ThreadSource.CONSOLIDATED_APP_ANDROID)
            trackingContext = TrackingScreen.POST_DETAIL
            this.post = post
        }
        // Resolved only after the state above is set; the type comes from the return type,
        // ReplyActionListener.
        return scope.get()
    }

    @Test
    fun aNewReplyTracksReplyEventsAndAnEditTracksEditEvents() {
        trackerFor("new", null).apply {
            onOpen()
            onSubmit()
        }
        // Only the fact that a post is present matters to the check below: a non-null post makes
        // the second listener fire the edit actions.
        val post = Post(
            "1001", "cat", "t100", "p7", 1_700_000_000L, PostCreator("7", "Sam", null, null), emptyList(),
            PostContent("Hi", null, null), PostModerationState(false, false, false), UserActions(false, false, false),
            PostPermissions(false, false, false, false, false, false, false), 0, null, null, null, 0L, false
        )
        trackerFor("edit", post).apply {
            onOpen()
            onCancel()
        }
        // Keeping only actions that contain "reply" leaves other events out of the order check.
        // The expected list traces the flow: open gives "start-reply", submit gives
        // "finish-reply", then with a post, open gives "start-reply-edit" and cancel gives
        // "close-reply-edit".
        assertEquals(listOf("start-reply", "finish-reply", "start-reply-edit", "close-reply-edit"), tracked.filter { "reply" in it })
    }
}
