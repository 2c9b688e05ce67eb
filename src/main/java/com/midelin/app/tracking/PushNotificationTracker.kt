/*
 * Records push notification views, opens, group opens and like or dislike reactions under
 * "push-notification". Type and url pairs are packed into one label with toLabel, and only view
 * and dislike pass ga = true.
 */
package com.midelin.app.tracking

import com.cydanix.commons.extensions.EMPTY
import com.cydanix.commons.extensions.toLabel
import com.cydanix.tracker.EventTracker

/**
 * The class and its view, open and openGroup methods are open, so a subclass can replace just
 * those three while the other methods stay fixed.
 */
internal open class PushNotificationTracker(eventTracker: EventTracker) :
        CategoryTracker(eventTracker, "push-notification") {

    open fun view(type: String, url: String? = null) =
            onEvent("view", mapOf("type" to type, "url" to url).toLabel(), ga = true)

    open fun open(type: String, url: String? = null) =
            onEvent("open", mapOf("type" to type, "url" to url).toLabel())

    open fun openGroup() =
            onEvent("open-group", String.EMPTY)

    fun discussionOpen(label: String) = onEvent("open", label)

    fun disabled(requestId: String) =
            onEvent("disabled", requestId)

    fun skipped(requestId: String) =
            onEvent("skipped", requestId)

    fun like(type: String, url: String) =
            onEvent("like", mapOf("type" to type, "url" to url).toLabel())

    fun dislike(type: String, url: String) =
            onEvent("dislike", mapOf("type" to type, "url" to url).toLabel(), ga = true)
}
