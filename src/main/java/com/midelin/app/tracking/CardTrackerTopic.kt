/*
 * Concrete CardTracker fixed to the category "card-topic", inheriting every event unchanged.
 */
package com.midelin.app.tracking

import com.cydanix.tracker.EventTracker

class CardTrackerTopic(eventTracker: EventTracker)
    : CardTracker(eventTracker, "card-topic")
