/*
 * Concrete CardTracker fixed to the category "card-main", inheriting every event unchanged.
 */
package com.midelin.app.tracking

import com.cydanix.tracker.EventTracker

class CardTrackerFeed(eventTracker: EventTracker)
    : CardTracker(eventTracker, "card-main")
