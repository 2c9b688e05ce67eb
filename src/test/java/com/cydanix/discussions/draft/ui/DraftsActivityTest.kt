/*
 * Reads the draft service, the draft storage and the theme provider from the app's global Koin
 * graph, stores drafts for site 1001, and opens DraftsActivity through its createIntent. Store
 * calls run on Schedulers.io() and are blocked on, while view checks poll the main looper through
 * waitFor. One test deletes a listed draft from its row, one shows that an insert writes nothing
 * until subscribed, and one opens a tapped draft in post creation.
 */
package com.cydanix.discussions.draft.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.discussions.drafts.DraftService
import app.discussions.drafts.DraftStorage
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.data.PostPermissions
import com.cydanix.discussions.data.ThreadSource
import com.cydanix.discussions.draft.DraftPayload
import com.cydanix.discussions.post.creation.PostCreationActivity
import com.midelin.app.R
import com.midelin.app.testing.Screens
import discussion.theme.ThemeProvider
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The drafts of a community as post creation opens them: a stored draft is listed, and its delete
 * button removes it from the store.
 */
@RunWith(RobolectricTestRunner::class)
class DraftsActivityTest {

    /**
     * Collects the text of every TextView under the view, depth first in child order; other leaf
     * views add nothing. Subclasses such as EditText and Button count because they are TextViews.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns quietly after ten seconds, leaving the assertion that follows to report the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun listsAStoredDraftAndDeletesIt() {
        val context = RuntimeEnvironment.getApplication()
        val drafts = GlobalContext.get().get<DraftService>()
        // All seven permission flags are false, so the draft carries no posting rights.
        val noRights = PostPermissions(false, false, false, false, false, false, false)
        // The write is blocked on before the screen opens, so the store already holds a draft to
        // list.
        drafts.addDraft(0, "Ship names", "Which names do you like?", null, null, null, Funnel.TEXT, "1001", noRights, null, null)
            .subscribeOn(Schedulers.io()).blockingGet()

        // The origin's site id matches the draft's, so the screen lists that draft.
        val origin = DiscussionData("1001", "starsailors.midelin.com", null, null, ThreadSource.CONSOLIDATED_APP_ANDROID)
        val theme = GlobalContext.get().get<ThemeProvider>().getTheme(context)
        val intent = DraftsActivity.createIntent(context, origin, 0, Funnel.TEXT, theme)
        val activity = Robolectric.buildActivity(DraftsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<ViewGroup>(R.id.draftListRecyclerView)
        waitFor { "Ship names" in texts(list) }
        // The message shows every text found in the list if the title is missing.
        assertTrue(texts(list).toString(), "Ship names" in texts(list))

        // Only one draft exists, so the first row is the stored draft.
        list.getChildAt(0).findViewById<View>(R.id.delete_draft).performClick()
        // Each poll reads the store afresh until site 1001 has no drafts left.
        waitFor { drafts.getDrafts("1001").subscribeOn(Schedulers.io()).blockingFirst().isEmpty() }
        assertEquals(emptyList<Any>(), drafts.getDrafts("1001").subscribeOn(Schedulers.io()).blockingFirst())
    }

    /** The store writes a draft when its save is subscribed to, on the subscriber's thread, and not before. */
    @Test
    fun aDraftIsStoredWhenItsSaveIsSubscribedTo() {
        val storage = GlobalContext.get().get<DraftStorage>()
        val noRights = PostPermissions(false, false, false, false, false, false, false)
        // insertDraft only builds the save; nothing is written yet.
        val save = storage.insertDraft(DraftPayload(0, "Ship names", funnel = Funnel.TEXT, siteId = "1001", userPermissions = noRights))
        // Read before the save is subscribed to: site 1001 still has no drafts.
        assertEquals(emptyList<Any>(), storage.getDrafts("1001").subscribeOn(Schedulers.io()).blockingFirst())

        // Subscribing is what performs the write, here on the io scheduler.
        save.subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(listOf("Ship names"), storage.getDrafts("1001").subscribeOn(Schedulers.io()).blockingFirst().map { it.title })
    }

    @Test
    fun aDraftTappedInTheListOpensInPostCreation() {
        val context = RuntimeEnvironment.getApplication()
        val drafts = GlobalContext.get().get<DraftService>()
        val noRights = PostPermissions(false, false, false, false, false, false, false)
        drafts.addDraft(0, "Ship names", "Which names do you like?", null, null, null, Funnel.TEXT, "1001", noRights, null, null)
            .subscribeOn(Schedulers.io()).blockingGet()

        val origin = DiscussionData("1001", "starsailors.midelin.com", null, null, ThreadSource.CONSOLIDATED_APP_ANDROID)
        val theme = GlobalContext.get().get<ThemeProvider>().getTheme(context)
        val list = Robolectric.buildActivity(DraftsActivity::class.java, DraftsActivity.createIntent(context, origin, 0, Funnel.TEXT, theme)).setup().get()
        // Tapping the listed title opens the draft.
        Screens.tap(list.findViewById(R.id.draftListRecyclerView), "Ship names")

        // Post creation is built from the intent the tap started, so it receives the draft that
        // was tapped.
        val creation = Robolectric.buildActivity(PostCreationActivity::class.java, Screens.next(list)).setup()
        val title = creation.get().findViewById<TextView>(R.id.post_editor_title)
        // The title field fills asynchronously, so the test polls until it holds the draft's
        // title.
        waitFor { title.text.toString() == "Ship names" }
        assertEquals("Ship names", title.text.toString())
        // The post creation screen is taken through its lifecycle to destruction once the check
        // passes.
        creation.pause().stop().destroy()
    }
}
