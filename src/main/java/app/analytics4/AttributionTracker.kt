/*
 * Wraps a shared EventTracker with one method per post interaction, each sending the caller's
 * category and the post id as the first two arguments and a fixed label as the third. Only the
 * title click and engaged view item methods build their labels from caller input.
 */
package app.analytics4

import analytics.dummy.EventTracker

class AttributionTracker(private val eventTracker: EventTracker) {

  fun trackAttributionClick(category: String, postId: String) {
    eventTracker.trackEvent(category, postId, "attribution.click")
  }

  fun trackFactoid(category: String, postId: String) {
    eventTracker.trackEvent(category, postId, "factoid")
  }

  fun trackQuote(category: String, postId: String) {
    eventTracker.trackEvent(category, postId, "quote")
  }

  fun trackStatement(category: String, postId: String) {
    eventTracker.trackEvent(category, postId, "statement")
  }

  /**
   * The label is one-based while index is zero-based, so index 0 gives "engaged-view-item-1" and
   * index 4 gives "engaged-view-item-5".
   */
  fun trackEngagedViewItem(category: String, postId: String, index: Int) {
    eventTracker.trackEvent(category, postId, "engaged-view-item-${index + 1}")
  }

  fun trackInstagramLightbox(category: String, postId: String) {
    eventTracker.trackEvent(category, postId, "instagram.lightbox")
  }

  fun trackTwitterLightbox(category: String, postId: String) {
    eventTracker.trackEvent(category, postId, "twitter.lightbox")
  }

  /**
   * The type goes into the label unchanged, so type "video" gives "title.click.video".
   */
  fun trackTitleClick(category: String, postId: String, type: String) =
      eventTracker.trackEvent(category, postId, "title.click.$type")

  fun trackTopicClick(category: String, postId: String) =
      eventTracker.trackEvent(category, postId, "topic.click")

  fun trackVideoPlay(category: String, postId: String) = eventTracker.trackEvent(category, postId, "video.play")

  fun trackShareClick(category: String, postId: String) =
      eventTracker.trackEvent(category, postId, "share.click")

  companion object
}
