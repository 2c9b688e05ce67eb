/*
 * Remembers objects whose code threw and, while tracking is on, logs the throwable and saves a
 * report for it. Nothing is recorded or reported until enable has been called.
 */
package app.crash

import android.os.Handler
import android.os.Looper
import app.reporting.AnrLogger
import app.reporting.AnrReport
import app.settings.TrackingPreferences
import java.util.Collections
import java.util.WeakHashMap

/**
 * Remembers objects whose code threw and reports the throwable once enabled.
 */
object CrashShield {
    private var enabled = false

    /**
     * WeakHashMap-backed set, so a remembered object can still be garbage-collected and its entry
     * then disappears.
     */
    private val shieldedObjects =
        Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmStatic
    fun handleThrowable(e: Throwable, o: Any) {
        if (!enabled) return
        shieldedObjects.add(o)
        if (TrackingPreferences.isTrackingEnabled()) {
            AnrLogger.log(e)
            AnrReport.Builder.build(e, AnrReport.Type.CrashShield).save()
        }
        rethrowOnMainThread(e)
    }

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    fun isEnabled(): Boolean =
        false

    @JvmStatic
    fun isShielded(o: Any): Boolean =
        shieldedObjects.contains(o)

    @JvmStatic
    fun rethrowOnMainThread(e: Throwable) {
        if (!isEnabled()) return
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                if (isShielded(this)) return
                runCatching { throw RuntimeException(e) }.onFailure { handleThrowable(it, this) }
            }
        })
    }
}
