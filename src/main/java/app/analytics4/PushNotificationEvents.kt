/*
 * Records push notification analytics under "push-notification". Content events pack type and url
 * into one encoded label. Request events use the request id as label.
 */
package app.analytics4

import analytics.dummy.EventTracker
import app.ui.extensions.empty
import app.ui.extensions.encode

open class PushNotificationEvents(eventTracker: EventTracker) : BaseTracker(eventTracker, "push-notification") {
    /**
     * The url defaults to null and goes into the map as is, so encode receives a null value when
     * none is given.
     */
    open fun openUrl(type: String, url: String? = null) =
        trackEvent("open", mapOf("type" to type, "url" to url).encode())

    fun openLabel(label: String) =
        trackEvent("open", label)

    open fun openGroup() =
        trackEvent("open-group", String.empty)

    /**
     * Only viewUrl and dislike pass true as the third trackEvent argument.
     */
    open fun viewUrl(type: String, url: String? = null) =
        trackEvent("view", mapOf("type" to type, "url" to url).encode(), true)

    fun like(type: String, url: String) =
        trackEvent("like", mapOf("type" to type, "url" to url).encode())

    fun dislike(type: String, url: String) =
        trackEvent("dislike", mapOf("type" to type, "url" to url).encode(), true)

    fun skipped(requestId: String) =
        trackEvent("skipped", requestId)

    fun disabled(requestId: String) =
        trackEvent("disabled", requestId)
}
