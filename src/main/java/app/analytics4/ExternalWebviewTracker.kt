package app.analytics4

import analytics.dummy.EventTracker

/**
 * The category is fixed to "external-webview" for both events.
 */
class ExternalWebviewTracker(eventTracker: EventTracker) : BaseTracker(eventTracker,
    "external-webview") {

  /**
   * A null or empty label falls back to action "click". Otherwise the label itself becomes the
   * action, so label "menu" sends action "menu" with label "close".
   */
  fun trackClose(label: String?) {
    if (label?.isNotEmpty() == true) trackEvent(label, "close")
    else trackEvent("click", "close")
  }

  fun trackShare(label: String?) {
    if (label?.isNotEmpty() == true) trackEvent(label, "share")
    else trackEvent("click", "share")
  }
}
