/*
 * Base for handlers that build an InAppMessage from a notification item or from push data for one
 * action name. Matching ignores case, so "Abc" and "abc" both match a handler named "abc".
 */
package app.notification3

import app.inappmessage.InAppMessage
import app.notifications.model.NotificationItem
import io.reactivex.Maybe

abstract class PushActionHandler {

    abstract fun getActionName(): String

    abstract fun createPayload(item: NotificationItem): Maybe<InAppMessage>

    abstract fun createPayloadFromData(data: Map<String, String>): Maybe<InAppMessage>

    fun matchesAction(action: String): Boolean {
        return action.equals(getActionName(), true)
    }

    companion object
}
