package analytics

import analytics.dummy.EventTracker

/**
 * Hands out the process's event tracker (the Application implements it).
 */
interface ThreadDelegate {
    fun eventTracker(): EventTracker
}
