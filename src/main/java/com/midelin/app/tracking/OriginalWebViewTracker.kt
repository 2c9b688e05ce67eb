/*
 * Sends share and close events for an item shown in the internal web view, under category
 * "internal-webview".
 */
package com.midelin.app.tracking

import com.cydanix.tracker.EventTracker

internal class OriginalWebViewTracker(eventTracker: EventTracker) : CategoryTracker(eventTracker, "internal-webview") {

    fun share(itemId: String) = onEvent(label = "share", action = itemId)

    fun close(itemId: String) = onEvent(itemId, "close")

}
