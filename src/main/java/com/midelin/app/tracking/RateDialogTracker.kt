/*
 * Records rate-this-app dialog impressions, postponements and yes or no answers.
 */
package com.midelin.app.tracking

import com.cydanix.tracker.EventTracker

internal class RateDialogTracker(eventTracker: EventTracker) : CategoryTracker(eventTracker,
        category = "rate-this-app") {

    fun dialogDisplayed(dialogNumber: Int) {
        onEvent(action = "impression", label = "dialog-$dialogNumber")
    }

    fun dialogPostponed(sequence: Int) {
        onEvent(action = "postpone", label = sequence.toString())
    }

    /**
     * One answer sends two events: dialogNumber 2, positive true and sequence 3 give a click
     * labelled "2-yes" and then a "sequence" event with "yes-3".
     */
    fun responded(dialogNumber: Int, positive: Boolean, sequence: Int) {
        val response = if (positive) "yes" else "no"
        onEvent(action = "click", label = "$dialogNumber-$response")
        onEvent("sequence", "$response-$sequence")
    }
}
