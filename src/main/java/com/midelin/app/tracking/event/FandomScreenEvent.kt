/*
 * Builds a screen-view tracker event with action "view", the screen name as label, and fixed
 * category values.
 */
package com.midelin.app.tracking.event

import com.cydanix.tracker.event.AbsWikiaEvent

class FandomScreenEvent(userId: String?, screenName: String) :
    AbsWikiaEvent(userId, "view", screenName, null) {
    override fun getEventCategory(): String = "Fandom"
    override fun getCategory(): String = "view"
}
