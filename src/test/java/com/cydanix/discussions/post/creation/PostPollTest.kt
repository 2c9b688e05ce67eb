package com.cydanix.discussions.post.creation

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cydanix.discussions.view.pathview.PathPairView
import com.cydanix.discussions.view.poll.visual.VisualPollView
import com.midelin.app.R
import com.midelin.app.home.HomeActivity
import com.midelin.app.testing.Backend
import com.midelin.app.testing.Gallery
import com.midelin.app.testing.Screens
import com.midelin.app.testing.SignedInStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * A poll, as a signed-in reader makes one: the followed community's page on Home, its menu's Poll item, a question
 * and its answers (in words, or pictures picked through the image picker), Next to the preview, Post; the
 * community's thread list then shows the poll.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class PostPollTest {

    private val controllers = mutableListOf<ActivityController<*>>()
    private lateinit var home: HomeActivity
    private lateinit var creationIntent: Intent

    @After
    fun close() {
        controllers.reversed().forEach { it.pause().stop().destroy() }
    }

    /** The poll editor, opened from the fab menu of the followed community's page. */
    private fun pollEditor(): PostCreationActivity {
        SignedInStart.signIn(Backend.start(), "Reader", "reader-pass")
        home = Robolectric.buildActivity(HomeActivity::class.java, SignedInStart.throughTheLoader()).setup().also { controllers += it }.get()
        home.findViewById<View>(R.id.feed).performClick()
        Screens.idleUntil("Star Sailors' threads") { "Which ship would you captain?" in Screens.texts(home.window.decorView) }
        home.findViewById<View>(R.id.fam_poll).performClick()
        creationIntent = Screens.next(home)
        return Robolectric.buildActivity(PostCreationActivity::class.java, creationIntent).setup().also { controllers += it }.get()
    }

    /** Next to the preview, then Post; then waits until the thread list [shows] the new poll. */
    private fun submit(creation: PostCreationActivity, what: String, shows: (View) -> Boolean) {
        val action = creation.findViewById<View>(R.id.action_button)
        Screens.idleUntil("Next enabled") { action.isEnabled }
        action.performClick()
        Screens.idleUntil("Post enabled") { action.isEnabled }
        action.performClick()
        Screens.idleUntil("the poll to be made") { creation.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(creation).resultCode)
        shadowOf(home).receiveResult(creationIntent, Activity.RESULT_OK, shadowOf(creation).resultIntent)
        Screens.idleUntil(what) {
            // the new thread has no votes yet, so the trending list shows it last
            lists(home.window.decorView).forEach { it.scrollToPosition(it.adapter!!.itemCount - 1) }
            shows(home.window.decorView)
        }
    }

    @Test
    fun aPollWithTextAnswersIsPosted() {
        val creation = pollEditor()
        creation.findViewById<EditText>(R.id.post_question).setText("Fastest ship?")
        val answers = creation.findViewById<RecyclerView>(R.id.answers_list)
        Screens.idleUntil("two answer fields") { answers.childCount >= 2 }
        answers.getChildAt(0).findViewById<EditText>(R.id.input_field).setText("Comet Skiff")
        answers.getChildAt(1).findViewById<EditText>(R.id.input_field).setText("Lantern Barge")
        submit(creation, "the poll and its answers in the list") { Screens.texts(it).containsAll(listOf("Fastest ship?", "Comet Skiff", "Lantern Barge")) }
    }

    @Test
    fun aPollWithImageAnswersIsPosted() {
        val creation = pollEditor()
        creation.findViewById<EditText>(R.id.post_question).setText("Which hull?")
        val answers = creation.findViewById<RecyclerView>(R.id.answers_list)
        Screens.idleUntil("two answer fields") { answers.childCount >= 2 }
        // the first answer's image turns the answers into a pair of pictures; the second fills the pair
        answers.getChildAt(0).findViewById<View>(R.id.add_image).performClick()
        Gallery.pick(creation, "hull-a")
        Screens.idleUntil("the picture pair") { answers.getChildAt(0)?.findViewById<View>(R.id.right_image) != null }
        answers.getChildAt(0).findViewById<View>(R.id.right_image).performClick()
        Gallery.pick(creation, "hull-b")
        Screens.idleUntil("both pictures") { answers.getChildAt(0).findViewById<View>(R.id.right_image).background != null }
        answers.getChildAt(0).findViewById<EditText>(R.id.left_input).setText("Ribbed hull")
        answers.getChildAt(0).findViewById<EditText>(R.id.right_input).setText("Smooth hull")
        // a poll is shown with pictures only when every answer has one
        submit(creation, "the poll with its pictures in the list") { root ->
            views(root).any { it is VisualPollView && "Which hull?" in Screens.texts(it) && views(it).any { pair -> pair is PathPairView } }
        }
    }

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The lists on screen (not the pager's own). */
    private fun lists(root: View): List<RecyclerView> =
        views(root).filterIsInstance<RecyclerView>().filter { it.adapter != null && it.parent !is ViewPager2 }
}
