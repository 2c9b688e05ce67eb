package com.midelin.app.launcher

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.midelin.app.testing.Backend
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.midelin.app.FandomKoinApplication
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import kotlin.system.exitProcess

/**
 * Starts the app as the host does, outside of the test suite: boots Robolectric's sandbox (through JUnitCore),
 * which creates the manifest's Application, starts the MAIN/LAUNCHER activity, then follows each activity
 * that the app itself starts, printing every screen. The backend replacement (stubs) answers the app's requests
 * on loopback. Not picked up by Surefire (no class name ends in Test).
 */
object AppLauncher {
    @JvmStatic
    fun main(args: Array<String>) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
        }
        println("backend: " + Backend.start())
        val result = JUnitCore().run(LaunchApp::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        System.out.flush()
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = FandomKoinApplication::class) // the manifest's own, not the tests' TestFandomKoinApplication
class LaunchApp {
    @Test
    fun launch() {
        val context = RuntimeEnvironment.getApplication()
        var intent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: error("no MAIN/LAUNCHER activity in the manifest")
        var screens = 0
        while (intent != null && screens < 10) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<out Activity>
            val controller = Robolectric.buildActivity(cls, intent).setup()
            val activity = controller.get()
            // The app moves on from background threads (loads, timers): wait up to ten seconds for the next screen.
            val deadline = System.currentTimeMillis() + 10_000
            intent = null
            while (intent == null && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper()
                intent = shadowOf(activity).nextStartedActivity ?: shadowOf(context).nextStartedActivity
                if (intent == null) Thread.sleep(50)
            }
            println("== ${activity.javaClass.name} (application ${context.javaClass.name})")
            dump(activity.window.decorView, 0)
            screens++
            if (intent?.component == null) intent = null
        }
    }

    private fun dump(view: View, depth: Int) {
        val id = if (view.id != View.NO_ID) {
            try { " id=" + view.resources.getResourceName(view.id) } catch (e: Exception) { " id=0x" + Integer.toHexString(view.id) }
        } else ""
        val text = if (view is TextView) " text=\"" + view.text + "\"" else ""
        val vis = if (view.visibility != View.VISIBLE) " (not visible)" else ""
        println("  ".repeat(depth) + view.javaClass.name + id + text + vis)
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1)
    }
}
