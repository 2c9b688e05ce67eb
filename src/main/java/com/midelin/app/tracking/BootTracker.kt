/*
 * Sends one event whose category and action are both "first-boot", with String.EMPTY as the label.
 */
package com.midelin.app.tracking

import com.cydanix.commons.extensions.EMPTY
import com.cydanix.tracker.EventTracker

class BootTracker(eventTracker: EventTracker)
    : CategoryTracker(eventTracker, "first-boot") {

    fun firstBoot() {
        onEvent("first-boot", String.EMPTY)
    }
}
