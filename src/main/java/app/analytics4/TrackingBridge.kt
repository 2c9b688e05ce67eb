/*
 * Routes DeepLinkHandler callbacks to events obtained from EventsProvider each time a callback
 * runs.
 */
package app.analytics4

import app.discussions.tracking.DeepLinkHandler

class TrackingBridge(private val tracker: EventsProvider) : DeepLinkHandler() {
  /**
   * The selected site id is passed to the discussions events' notFound method.
   */
  override fun trackSiteSelected(siteId: String) {
    tracker.appDiscussionsEvents().notFound(siteId)
  }

  override fun trackLabelSelected(label: String) {
    tracker.pushNotificationEvents().openLabel(label)
  }
}
