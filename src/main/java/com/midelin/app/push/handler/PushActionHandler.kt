/*
 * Base type for push handlers selected by an action string; each subclass builds a
 * NotificationPayload from raw push data or from a stored NotificationItem.
 */
package com.midelin.app.push.handler

import com.midelin.app.push.data.NotificationItem
import com.midelin.app.push.handler.payload.NotificationPayload
import io.reactivex.Maybe

abstract class PushActionHandler {

    /**
     * The match ignores case, so "Discussion" selects a handler whose action is "discussion".
     */
    fun isHandlingAction(action: String) = action.equals(this.action, ignoreCase = true)

    abstract fun createNotificationPayload(data: Map<String, String>):
        Maybe<NotificationPayload>

    abstract fun createNotificationPayload(item: NotificationItem): Maybe<NotificationPayload>

    abstract
        val action: String

    companion object {

        const val SLUG_KEY = "slug"
        const val URL_KEY = "url"
    }
}
