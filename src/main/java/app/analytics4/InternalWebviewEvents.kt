/*
 * Records internal web view close and share under "internal-webview", with the item id as action.
 */
package app.analytics4

import analytics.dummy.EventTracker

class InternalWebviewEvents(eventTracker: EventTracker) :
        BaseTracker(eventTracker, "internal-webview") {
    fun close(itemId: String) = trackEvent(itemId, "close")
    fun share(itemId: String) = trackEvent(itemId, "share")
}
