/*
 * Reports share and close taps under "external-webview". When an item id is present, it is used as
 * the action.
 */
package com.midelin.app.tracking

import com.cydanix.tracker.EventTracker

class CuratedWebViewTracker(eventTracker: EventTracker)
    : CategoryTracker(eventTracker, "external-webview") {
    fun share(itemId: String?) {
        // let returns Unit, which is never null, so the fallback runs only when itemId is null or
        // empty. A null id sends ("click", "share"), while "a1" sends ("a1", "share").
        itemId?.takeIf { it.isNotEmpty() }?.let { onEvent(itemId, "share") } ?:
                onEvent("click", "share")

    }

    fun close(itemId: String?) {
        itemId?.takeIf { it.isNotEmpty() }?.let { onEvent(itemId, "close") } ?:
                onEvent("click", "close")
    }
}
