package com.midelin.app.testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.plugins.RxJavaPlugins
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Drives screens as a reader does: waits for the app's background work, finds rows by their text and taps them. */
object Screens {
    /** Runs the main looper until [done] holds (ten seconds at most). */
    fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /** Runs [block]; fails with the first error the app's Rx subscribers left unhandled on the main thread meanwhile (on a device it ends the app). */
    fun withoutUnhandledErrors(block: () -> Unit) {
        val errors = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { if (Looper.getMainLooper().isCurrentThread) errors += it }
        try { block() } finally { RxJavaPlugins.setErrorHandler(null) }
        errors.firstOrNull()?.let { throw AssertionError("unhandled error on the main thread", it) }
    }

    /** Puts the fragment [create] makes into an activity, as a pager or the activity that owns it does. */
    fun host(create: (FragmentActivity) -> Fragment): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, create(activity)).commitNow()
        return activity
    }

    /** Puts [fragment] into an activity. */
    fun host(fragment: Fragment): FragmentActivity = host { fragment }

    fun texts(root: View): List<String> = when (root) {
        is TextView -> listOf(root.text.toString()).filter { it.isNotEmpty() && root.isShown }
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    private fun find(root: View, text: String): TextView? = when (root) {
        is TextView -> root.takeIf { it.text.startsWith(text) && it.isShown }
        is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    /** Waits until a text starting with [text] shows, then taps the list row that holds it (or the view itself outside a list). */
    fun tap(root: View, text: String) {
        idleUntil("\"$text\" in ${texts(root)}") { find(root, text) != null }
        var view: View = find(root, text)!!
        while (view.parent !is RecyclerView && !view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        view.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** The next screen [activity] (or the application) starts, waiting for it. */
    fun next(activity: Activity): Intent {
        var intent: Intent? = null
        idleUntil("a screen started by ${activity.javaClass.simpleName}") {
            intent = shadowOf(activity).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            intent != null
        }
        return intent!!
    }

    /** The next screen of class [screen] that [activity] starts for a result, waiting for it (others started for a result are passed over). */
    fun nextForResult(activity: Activity, screen: Class<*>): Intent {
        var intent: Intent? = null
        idleUntil("${screen.simpleName} started by ${activity.javaClass.simpleName}") {
            intent = shadowOf(activity).nextStartedActivityForResult?.intent
            intent?.component?.className == screen.name
        }
        return intent!!
    }
}
