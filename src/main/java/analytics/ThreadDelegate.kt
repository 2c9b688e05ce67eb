package analytics

import analytics.dummy.EventTracker

/**
 * Hands out the app's event tracker; the Application implements it, and activities reach the
 * tracker through it.
 */
interface ThreadDelegate {
    fun eventTracker(): EventTracker
}
