/*
 * Sends the interest selection events under the fandom-discovery category, the same value as the
 * base class default.
 */
package com.midelin.app.tracking

import com.cydanix.tracker.EventTracker

class InterestDiscoveryTracker(eventTracker: EventTracker) : InterestSelectionTracker(eventTracker, "fandom-discovery")
