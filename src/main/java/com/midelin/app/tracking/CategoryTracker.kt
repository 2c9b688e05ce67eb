/*
 * Base for fixed-category trackers. A subclass supplies its category once, and the protected
 * onEvent forwards that category with the action, label and nonInteraction flag to EventTracker.
 */
package com.midelin.app.tracking

import com.cydanix.tracker.EventTracker

abstract class CategoryTracker(
        private val eventTracker: EventTracker,
        private val category: String) {

    /**
     * nonInteraction defaults to false, so a call with two arguments reports an interaction event.
     */
    protected fun onEvent(action: String, label: String, nonInteraction: Boolean = false) {
        eventTracker.onEvent(category, action, label, nonInteraction)
    }
}
