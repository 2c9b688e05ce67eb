/*
 * Opens the tag threads screen for one article tag, then polls the view tree until the tagged
 * thread's title has rendered. It taps the thread's tags label and polls the fragment manager
 * until a single DiscussionFragment shows both expected tags. Tapping the other tag must start a
 * new TagActivity whose "tag" extra is that tag.
 */
package tags

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.ThreadSource
import com.cydanix.discussions.data.tag.ArticleTag
import com.cydanix.discussions.post.tags.TagActivity
import com.midelin.app.R
import com.midelin.app.testing.Backend
import com.midelin.app.testing.SignedInStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The tags dialog of a thread, as the tag threads screen opens it from a thread's tags label: it lists the thread's
 * article tags, and a tag opens the threads of that tag.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class ThreadTagsDialogTest {

    /**
     * Collects text depth-first. For example, a layout with TextView "A" followed by a group
     * holding "B" gives ["A", "B"]. A view that is neither a TextView nor a ViewGroup adds
     * nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the first TextView in depth-first order whose text matches exactly, or null if there
     * is none.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun aTagInTheDialogOpensItsThreads() {
        Backend.start()
        val origin = DiscussionData("1001", "starsailors.midelin.com", null, null, ThreadSource.CONSOLIDATED_APP_ANDROID)
        val tag = ArticleTag("1001", "12", "Iron Gull", null, "/wiki/Iron_Gull")
        val activity = Robolectric.buildActivity(TagActivity::class.java,
            TagActivity.createIntent(RuntimeEnvironment.getApplication(), origin, tag, null)).setup().get()
        // Loading is asynchronous, so this polls until the thread's title text appears anywhere in
        // the window.
        SignedInStart.waitFor("the tagged thread") { "Best crew member?" in texts(activity.window.decorView) }

        activity.findViewById<View>(R.id.article_tags_label).performClick()
        var tagInDialog: View? = null
        SignedInStart.waitFor("the thread's tags in the dialog") {
            // singleOrNull gives null for zero or for several such fragments, so polling goes on
            // until exactly one is attached.
            val dialog = (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DiscussionFragment>().singleOrNull()
            tagInDialog = dialog?.view?.let { find(it, "Captain Mara Vell") }
            // Both tags must be present: the one to tap and the one the screen was opened for.
            tagInDialog != null && find(dialog!!.requireView(), "Iron Gull") != null
        }
        tagInDialog!!.performClick()

        // Reads the next activity started through the application's shadow, which the tag tap must
        // have produced.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(TagActivity::class.java.name, opened.component!!.className)
        assertEquals("Captain Mara Vell", (opened.getSerializableExtra("tag") as ArticleTag).title)
    }
}
