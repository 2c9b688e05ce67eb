/*
 * Records clicks on the discovery feed shortcut, sending each as a click event in the discovery
 * category with a fixed label.
 */
package com.midelin.app.tracking

import com.cydanix.tracker.EventTracker
import javax.inject.Inject

class FeedTracker @Inject constructor(private val eventTracker: EventTracker) {

    fun feedShortcutItemOpen() {
        eventTracker.onEvent("fandom-discovery", "click", "feed-shortcut")
    }

    fun feedShortcutDiscoveryOpen() {
        eventTracker.onEvent("fandom-discovery", "click", "shortcut-open")
    }
}
