/*
 * Reports open, follow and unfollow on interest slots. The caller supplies the category and
 * interest id, and the label carries the slot number.
 */
package app.analytics4

import analytics.dummy.EventTracker

class InterestSlotTracker(private val eventTracker: EventTracker) {
  fun trackSlotOpen(category: String, interestId: String, slot: Int) {
    // Slots are zero-based here but one-based in the label, so slot 2 gives "slot-3-open"; the
    // same shift applies in the follow and unfollow methods.
    eventTracker.trackEvent(category, interestId, "slot-${slot + 1}-open")
  }

  fun trackSlotFollow(category: String, interestId: String, slot: Int) {
    eventTracker.trackEvent(category, interestId, "slot-${slot + 1}-follow")
  }

  fun trackSlotUnfollow(category: String, interestId: String, slot: Int) {
    eventTracker.trackEvent(category, interestId, "slot-${slot + 1}-unfollow")
  }
}
