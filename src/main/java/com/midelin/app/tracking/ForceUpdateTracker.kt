/*
 * Sends force-update events under one category: a screen impression with an empty label, a dialog
 * impression and a dialog accept click.
 */
package com.midelin.app.tracking

import com.cydanix.commons.extensions.EMPTY
import com.cydanix.tracker.EventTracker

class ForceUpdateTracker(eventTracker: EventTracker) : CategoryTracker(eventTracker, "force-update") {

    fun impression() =
        onEvent("impression", String.EMPTY)

    fun dialogImpression() =
        onEvent("impression", "dialog")

    fun dialogAccept() =
        onEvent("click", "dialog")
}
