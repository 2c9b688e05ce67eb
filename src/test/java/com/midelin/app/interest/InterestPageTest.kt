package com.midelin.app.interest

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.midelin.app.R
import com.midelin.app.loader.DataLoaderActivity
import com.midelin.app.management.InterestEditActivity
import com.midelin.app.management.SignedInReader
import com.midelin.app.management.SignedInReader.Companion.next
import com.midelin.app.management.SignedInReader.Companion.waitFor
import launch.ShortcutIntentFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InterestPageTest {

    private fun find(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun interestTappedOnDiscoverOpensItsPageWithTabs() {
        SignedInReader("Reader", "reader-pass")
        val app = RuntimeEnvironment.getApplication()
        val loader = Robolectric.buildActivity(DataLoaderActivity::class.java, ShortcutIntentFactory(app).discoverIntent()).setup().get()
        var edit: android.content.Intent? = null
        waitFor("the loader to open Discover") {
            val intent = shadowOf(loader).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            if (intent?.component?.className == InterestEditActivity::class.java.name) edit = intent
            edit != null
        }
        val discover = Robolectric.buildActivity(InterestEditActivity::class.java, edit).setup().get()
        waitFor("the vertical rows") { find(discover.window.decorView, "Harbor Street") != null }
        (find(discover.window.decorView, "Harbor Street")!!.parent.parent as View).performClick()
        val page = next(discover)
        assertEquals(InterestActivity::class.java.name, page.component!!.className)
        val activity = Robolectric.buildActivity(InterestActivity::class.java, page).setup().get()
        repeat(40) { Thread.sleep(50); org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS) }
        println(dump(activity.window.decorView, 0))
    }

    private fun dump(view: View, depth: Int): String {
        val sb = StringBuilder()
        val id = if (view.id != View.NO_ID) try { view.resources.getResourceEntryName(view.id) } catch (e: Exception) { "?" } else ""
        val text = if (view is TextView) " \"" + view.text + "\"" else ""
        sb.append("  ".repeat(depth) + view.javaClass.simpleName + " " + id + text + (if (view.visibility != 0) " (hidden)" else "") + "\n")
        if (view is ViewGroup) for (i in 0 until view.childCount) sb.append(dump(view.getChildAt(i), depth + 1))
        return sb.toString()
    }
}
