package app.analytics5

import launch.HomeIntentPayload
import app.tracking.presentation.ExploreTrackingActions

/**
 * Holds a mutable [HomeIntentPayload] together with the [ExploreTrackingActions] tracker set for it.
 */
class TrackerHolder(var payload: HomeIntentPayload?) {
  /**
   * Reading this before it is assigned throws UninitializedPropertyAccessException, so set it
   * first.
   */
  lateinit var tracker: ExploreTrackingActions
}
