package app.discussions.di

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.discussions.util.DiscussionIntents
import com.cydanix.discussions.post.DiscussionsActivity
import com.midelin.app.testing.Backend
import com.midelin.app.testing.SignedInStart
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** A thread opened as deep links, pushes and the thread list open it shows its first post and the replies from the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class ThreadScreenTest {
    private var screen: ActivityController<DiscussionsActivity>? = null

    @After
    fun close() {
        screen?.pause()?.stop()?.destroy()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString().trim())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aThreadShowsItsFirstPostAndReplies() {
        SignedInStart.signIn(Backend.start(), "Reader", "reader-pass")
        val intent = DiscussionIntents.buildThreadIntent(RuntimeEnvironment.getApplication(), "starsailors.midelin.com", "1001", "t100",
            null, false, null, false, null, null)
        screen = Robolectric.buildActivity(DiscussionsActivity::class.java, intent).setup()
        val activity: Activity = screen!!.get()
        val expected = listOf("I would pick the Dawn Runner for its speed.", "The Iron Gull, it never sinks.", "Dawn Runner all the way.")
        SignedInStart.waitFor("the thread's posts") { texts(activity.window.decorView).containsAll(expected) }
        assertTrue(texts(activity.window.decorView).containsAll(expected))
    }
}
