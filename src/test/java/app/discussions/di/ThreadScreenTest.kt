/*
 * Drives DiscussionsActivity end to end against the test backend. Each test starts the backend,
 * may sign in an account, opens a thread through a thread intent, and polls until a known reply's
 * text appears in the view tree. Actions go through views, popup menus and dialogs. Their effect
 * is checked on screen, in the next started intent, or in the thread JSON fetched straight from
 * the backend with a token from a separate login call. The teardown finishes the screen held in
 * the field and clears ThreadStateCache, so no cached thread state carries into the next test.
 */
package app.discussions.di

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import analytics.dummy.EventTracker
import analytics.dummy.ItemRecord
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.discussions.util.DiscussionIntents
import app.moderation.ThreadStateCache
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.tag.ArticleTag
import com.cydanix.discussions.post.DiscussionsActivity
import com.cydanix.discussions.post.tags.TagActivity
import com.midelin.app.R
import com.midelin.app.login.landing.LoginLandingActivity
import com.midelin.app.testing.Backend
import com.midelin.app.testing.SignedInStart
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import tags.DiscussionFragment

/**
 * A thread opened as deep links, pushes and the thread list open it shows its first post and the replies from the backend;
 * its actions (older and newer replies, upvote, poll vote, follow, share, a reply's delete and undelete) reach the backend, and a guest's upvote or
 * follow asks for a login; the tag screen its tags label opens shares the tag's link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class ThreadScreenTest {
    /**
     * Only the most recently built screen is held here, so a test that opens a second screen must
     * finish the first one itself.
     */
    private var screen: ActivityController<DiscussionsActivity>? = null

    @After
    fun close() {
        screen?.pause()?.stop()?.destroy()
        ThreadStateCache.clear()
    }

    /**
     * Collects, depth first, the trimmed text of every TextView in the tree; leaves that are not
     * TextViews add nothing, and the assertions compare whole trimmed strings.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString().trim())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Opens thread [threadId] of community 1001 with the thread intent and waits for [shown]. */
    private fun open(threadId: String, shown: String): Activity {
        // Only the domain, community 1001 and the thread id are set; the trailing arguments are
        // null or false.
        val intent = DiscussionIntents.buildThreadIntent(RuntimeEnvironment.getApplication(), "https://starsailors.midelin.com", "1001", threadId,
            null, false, null, false, null, null)
        screen = Robolectric.buildActivity(DiscussionsActivity::class.java, intent).setup()
        val activity: Activity = screen!!.get()
        // setup() returns before the posts arrive, so this polls through SignedInStart.waitFor
        // until [shown] is among the screen's texts.
        SignedInStart.waitFor("the thread's posts") { shown in texts(activity.window.decorView) }
        return activity
    }

    private fun login(url: String, username: String, password: String): String {
        val body = FormBody.Builder().add("username", username).add("password", password).build()
        // Logs in over HTTP directly, separately from the app's own session, so a check can read
        // the thread as a chosen user.
        val response = OkHttpClient().newCall(Request.Builder().url("$url/mobile-fandom-app/fandom-auth/login").post(body).build()).execute()
        // The token is cut from the raw JSON with a regex; if there is no access_token field, find
        // returns null and the !! throws.
        return Regex("\"access_token\"\\s*:\\s*\"([^\"]+)\"").find(response.body!!.string())!!.groupValues[1]
    }

    /** The thread as the backend gives it to the user with [token]. */
    private fun backendThread(url: String, token: String, threadId: String) = OkHttpClient().newCall(
        Request.Builder().url("$url/wikia.php?controller=DiscussionThread&method=getThread&threadId=$threadId&wikiId=1001")
            .header("X-Fandom-Session-Token", token).build()
    ).execute().body!!.string()

    @Test
    fun aThreadShowsItsFirstPostAndReplies() {
        SignedInStart.signIn(Backend.start(), "Reader", "reader-pass")
        val activity = open("100", "Dawn Runner all the way.")
        val expected = listOf("I would pick the Dawn Runner for its speed.", "The Iron Gull, it never sinks.", "Dawn Runner all the way.")
        // containsAll requires the first post and both replies on the one screen, in any order.
        assertTrue(texts(activity.window.decorView).containsAll(expected))
    }

    /** Gives thread 100 a second page of replies: 19 more from the Writer, so its oldest reply is on page two. */
    private fun nineteenMoreReplies(url: String) {
        // The replies are created one request at a time in the Writer's name, and each response is
        // closed unread.
        val writer = login(url, "Writer", "writer-pass")
        for (i in 1..19) {
            val reply = """{"threadId":"100","body":"Reply $i","siteId":"1001"}""".toRequestBody("application/json".toMediaType())
            OkHttpClient().newCall(Request.Builder().url("$url/wikia.php?controller=DiscussionPost&method=create")
                .header("X-Fandom-Session-Token", writer).post(reply).build()).execute().close()
        }
    }

    @Test
    fun olderRepliesLoadWhenAsked() {
        val url = Backend.start()
        nineteenMoreReplies(url)
        SignedInStart.signIn(url, "Reader", "reader-pass")
        val activity = open("100", "Dawn Runner all the way.")
        // Before the click the oldest reply must be missing, which shows it sits on the page not
        // yet loaded.
        assertFalse("The Iron Gull, it never sinks." in texts(activity.window.decorView))

        activity.findViewById<View>(R.id.button_view_more_comments).performClick()

        SignedInStart.waitFor("the older reply") { "The Iron Gull, it never sinks." in texts(activity.window.decorView) }
    }

    @Test
    fun olderRepliesStayWhenTheScreenTurns() {
        val url = Backend.start()
        nineteenMoreReplies(url)
        SignedInStart.signIn(url, "Reader", "reader-pass")
        val activity = open("100", "Dawn Runner all the way.")
        activity.findViewById<View>(R.id.button_view_more_comments).performClick()
        SignedInStart.waitFor("the older reply") { "The Iron Gull, it never sinks." in texts(activity.window.decorView) }

        // recreate() rebuilds the activity as a configuration change would, and the new instance
        // must show the loaded older reply without another click.
        val turned: Activity = screen!!.recreate().get()

        SignedInStart.waitFor("the older reply after the turn") { "The Iron Gull, it never sinks." in texts(turned.window.decorView) }
    }

    @Test
    fun newerRepliesFollowAtTheEndOfAThreadOpenedAtAnOldReply() {
        val url = Backend.start()
        nineteenMoreReplies(url)
        SignedInStart.signIn(url, "Reader", "reader-pass")
        // The extra reply id 101 opens thread 100 at that reply instead of at the top.
        val intent = DiscussionIntents.createThreadIntent(RuntimeEnvironment.getApplication(), "starsailors.midelin.com", "1001", "100", "101")
        screen = Robolectric.buildActivity(DiscussionsActivity::class.java, intent).setup()
        val activity: Activity = screen!!.get()
        // the permalink's page holds the old reply alone; the list is at its end, so the newer page follows
        SignedInStart.waitFor("the newer replies after the old one") {
            texts(activity.window.decorView).let { "The Iron Gull, it never sinks." in it && "Dawn Runner all the way." in it }
        }
        val shown = texts(activity.window.decorView)
        // The index comparison checks that the newer replies are placed after the old reply, not
        // before it.
        assertTrue(shown.indexOf("The Iron Gull, it never sinks.") < shown.indexOf("Dawn Runner all the way."))
    }

    @Test
    fun anUpvoteOfTheFirstPostReachesTheBackendAndMovesTheCount() {
        val url = Backend.start()
        SignedInStart.signIn(url, "Reader", "reader-pass")
        val activity = open("100", "Dawn Runner all the way.")
        val count = activity.findViewById<TextView>(R.id.upvote_count)
        // The backend's data gives a count of 1, and the click must show 2 at once, with no wait,
        // before the backend is checked.
        assertEquals("1", count.text.toString())

        activity.findViewById<View>(R.id.upvote_layout).performClick()

        assertEquals("2", activity.findViewById<TextView>(R.id.upvote_count).text.toString())
        val token = login(url, "Reader", "reader-pass")
        // The backend is polled because the upvote reaches it some time after the click returns.
        SignedInStart.waitFor("the upvote on the backend") { "\"upvoteCount\":2" in backendThread(url, token, "100") }
    }

    @Test
    fun aVoteInTheThreadsPollReachesTheBackend() {
        val url = Backend.start()
        SignedInStart.signIn(url, "Reader", "reader-pass")
        val activity = open("200", "The navigator")

        // Poll answers are found by view tag, and "a2" is the answer id the backend then lists in
        // userVotes.
        activity.window.decorView.findViewWithTag<View>("a2").performClick()

        val token = login(url, "Reader", "reader-pass")
        // The regex accepts only a userVotes array that holds a2 alone.
        SignedInStart.waitFor("the poll vote on the backend") { Regex("\"userVotes\":\\[\"a2\"]").containsMatchIn(backendThread(url, token, "200")) }
    }

    @Test
    fun aSignedInReaderFollowsTheThreadFromItsMenu() {
        // The follow and lock tests differ only in account, menu item and the JSON fragment
        // awaited, so both share threadFromItsMenu.
        threadFromItsMenu("Reader", "reader-pass", R.id.followDiscussion, "\"isFollowed\":true")
    }

    @Test
    fun aModeratorLocksTheThreadFromItsMenu() {
        threadFromItsMenu("Moderator", "mod-pass", R.id.lockButton, "\"isLocked\":true")
    }

    /** [user] picks [item] in the menu of thread 100; the backend's thread then shows [state]. */
    private fun threadFromItsMenu(user: String, password: String, item: Int, state: String) {
        val url = Backend.start()
        SignedInStart.signIn(url, user, password)
        val activity = open("100", "Dawn Runner all the way.")

        activity.findViewById<View>(R.id.more_button).performClick()
        // ShadowPopupMenu hands back the popup that the more button just opened, so the item can
        // be triggered without drawing the menu.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(item, 0)

        val token = login(url, user, password)
        SignedInStart.waitFor("$state on the backend") { state in backendThread(url, token, "100") }
    }

    /** Opens the menu of the post that shows [text]. */
    private fun menuOf(activity: Activity, text: String): Menu {
        // Starts at the first view showing [text] and climbs its parents until one contains a
        // more_button, so the text must sit inside a post that has its own menu button.
        var post = ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first()
        while (post.findViewById<View>(R.id.more_button) == null) post = post.parent as View
        post.findViewById<View>(R.id.more_button).performClick()
        return ShadowPopupMenu.getLatestPopupMenu().menu
    }

    @Test
    fun aModeratorDeletesAReplyAfterTheRemovalQuestionAndUndeletesIt() {
        val url = Backend.start()
        SignedInStart.signIn(url, "Moderator", "mod-pass")
        val activity = open("100", "Dawn Runner all the way.")
        val reader = login(url, "Reader", "reader-pass")

        menuOf(activity, "Dawn Runner all the way.").performIdentifierAction(R.id.deleteButton, 0)
        // The delete item asks first in an AlertDialog; its message is checked before the positive
        // button confirms.
        val question = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Delete this reply?", question.findViewById<TextView>(android.R.id.message)!!.text.toString())
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The deletion is judged as the Reader sees the thread: the reply's text must be gone from
        // what the backend returns to that token.
        SignedInStart.waitFor("the reply deleted") { "Dawn Runner all the way." !in backendThread(url, reader, "100") }

        // The same post's menu is opened again, now offering undeleteButton.
        menuOf(activity, "Dawn Runner all the way.").performIdentifierAction(R.id.undeleteButton, 0)
        SignedInStart.waitFor("the reply restored") { "Dawn Runner all the way." in backendThread(url, reader, "100") }
    }

    @Test
    fun shareSendsTheThreadsLink() {
        SignedInStart.signIn(Backend.start(), "Reader", "reader-pass")
        val activity = open("100", "Dawn Runner all the way.")

        // clickMenuItem picks the options-menu item whose id is 1.
        shadowOf(activity).clickMenuItem(1)

        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        // Only the end of the shared text is fixed: a space and then the thread's link.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(" https://starsailors.midelin.com/f/p/100"))
    }

    @Test
    fun aGuestsFollowOpensTheLoginScreenWithTheThreadPending() {
        Backend.start()
        // No account is signed in here, so the thread opens as a guest.
        val activity = open("100", "Dawn Runner all the way.")

        activity.findViewById<View>(R.id.more_button).performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.followDiscussion, 0)

        // The login screen must be started for a result, carrying the thread under
        // "thread_to_follow" inside the "key-login-bundle" extra.
        val login = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LoginLandingActivity::class.java.name, login.intent.component!!.className)
        val pending = login.intent.getBundleExtra("key-login-bundle")!!.getSerializable("thread_to_follow") as Thread
        assertEquals("100", pending.threadId)
    }

    @Test
    fun aGuestsUpvoteOpensTheLoginScreenAndSendsNothing() {
        val url = Backend.start()
        val activity = open("100", "Dawn Runner all the way.")

        activity.findViewById<View>(R.id.upvote_layout).performClick()

        assertEquals(LoginLandingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The guest's click must leave the count at 1 both on screen and on the backend, read here
        // with the Writer's token.
        assertEquals("1", activity.findViewById<TextView>(R.id.upvote_count).text.toString())
        assertTrue("\"upvoteCount\":1" in backendThread(url, login(url, "Writer", "writer-pass"), "100"))
    }

    @Test
    fun theTagsLabelOpensTheTagsThreadsOrForSeveralTagsTheTagsDialog() {
        Backend.start()
        val single = open("100", "Dawn Runner all the way.")
        single.findViewById<View>(R.id.article_tags_label).performClick()
        val tag = shadowOf(single).nextStartedActivity
        assertEquals(TagActivity::class.java.name, tag.component!!.className)
        assertEquals("Dawn Runner", (tag.getSerializableExtra("tag") as ArticleTag).title)
        // The first screen is finished by hand because open() replaces the field and close() would
        // only finish the second.
        screen!!.pause().stop().destroy()

        val several = open("200", "The navigator") as FragmentActivity
        several.findViewById<View>(R.id.article_tags_label).performClick()
        // With several tags, the label shows a DiscussionFragment in this activity instead of
        // starting TagActivity.
        SignedInStart.waitFor("the tags dialog") { several.supportFragmentManager.fragments.any { it is DiscussionFragment } }
    }

    @Test
    fun theTagScreenOpenedFromTheTagsLabelSharesTheTagsLink() {
        Backend.start()
        open("100", "Dawn Runner all the way.").findViewById<View>(R.id.article_tags_label).performClick()
        // TagActivity is built from the intent the thread screen started, so it gets the same tag
        // extra.
        val tag = Robolectric.buildActivity(TagActivity::class.java, shadowOf(screen!!.get()).nextStartedActivity).setup()

        shadowOf(tag.get()).clickMenuItem(R.id.menu_tag_share)

        val sent = shadowOf(tag.get()).nextStartedActivity
        // The tag screen is finished before the assertion because close() only finishes the thread
        // screen.
        tag.pause().stop().destroy()
        // The space in the tag title appears percent-encoded in the shared link.
        assertEquals("https://starsailors.midelin.com/f/t/Dawn%20Runner", sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** The first post of a thread with a running countdown shows as the counter row; its upvote is tracked as the thread's. */
    @Test
    fun aCountdownThreadsUpvoteIsTrackedAsTheThreads() {
        val tracked = mutableListOf<String>()
        // The ItemRecord subclass added to EventTracker records each event's label, and the list
        // is used as the failure message.
        EventTracker.get().add(object : ItemRecord() {
            override fun trackEvent(category: String, action: String, label: String, nonInteraction: Boolean) {
                tracked += label
            }
        })
        SignedInStart.signIn(Backend.start(), "Reader", "reader-pass")
        open("500", "Launch day").findViewById<View>(R.id.upvote_layout).performClick()
        // The test passes when any recorded label contains "source=post".
        assertTrue(tracked.toString(), tracked.any { "source=post" in it })
    }
}
