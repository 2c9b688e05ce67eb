/*
 * Turns a push notification's action string into a screen name and reports it through the push
 * notification events tracker. openFeedItemWithStats records an open and then returns the Single
 * from markOpened for the item id, while openFeedItem only records a view. Both methods map
 * actions the same way: "feed-item-open" becomes "content-webview", "topic" and "interest" become
 * "topic", and "feed-item-highlight" becomes "content-home". "web", "video" and "discussion" keep
 * their own name. "home" is sent without a url.
 */
package app.notifications.feed

import app.analytics4.EventsProvider
import app.push.PushEventRepository
import io.reactivex.Single

class FeedItemRouter(
    private val tracker: EventsProvider,
    private val notificationStatsRequestProvider: PushEventRepository
) {
    fun openFeedItemWithStats(id: String, action: String, url: String): Single<Unit> {
        // An action matching no branch sends no event, but markOpened below still runs.
        when (action) {
            "feed-item-open" -> tracker.pushNotificationEvents().openUrl("content-webview", url)
            "topic", "interest" -> tracker.pushNotificationEvents().openUrl("topic", url)
            "web", "video" -> tracker.pushNotificationEvents().openUrl(action, url)
            "feed-item-highlight" -> tracker.pushNotificationEvents().openUrl("content-home", url)
            "discussion" -> tracker.pushNotificationEvents().openUrl("discussion", url)
            "home" -> tracker.pushNotificationEvents().openUrl("home")
        }
        // Tracking has already happened by the time the Single is returned, so it happens even if
        // the caller never subscribes.
        return notificationStatsRequestProvider.markOpened(id)
    }

    fun openFeedItem(action: String, url: String) {
        when (action) {
            "feed-item-open" -> tracker.pushNotificationEvents().viewUrl("content-webview", url)
            "topic", "interest" -> tracker.pushNotificationEvents().viewUrl("topic", url)
            "web", "video" -> tracker.pushNotificationEvents().viewUrl(action, url)
            "feed-item-highlight" -> tracker.pushNotificationEvents().viewUrl("content-home", url)
            "discussion" -> tracker.pushNotificationEvents().viewUrl("discussion", url)
            "home" -> tracker.pushNotificationEvents().viewUrl("home")
        }
    }
}
