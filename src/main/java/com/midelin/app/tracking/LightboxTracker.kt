/*
 * Records lightbox shares, using the caller's action as the event and "share" as the label.
 */
package com.midelin.app.tracking

import com.cydanix.tracker.EventTracker

class LightboxTracker(eventTracker: EventTracker) : CategoryTracker(eventTracker, "lightbox") {

    fun share(action: String) =
        onEvent(action, "share")
}
