package app.notification3

import app.inappmessage.NotificationPayload
import app.notifications.model.NotificationItem
import zs.j_2

abstract class PushActionHandler {

    companion object

    abstract fun getActionName(): String

    abstract fun createPayload(item: NotificationItem): j_2<NotificationPayload>

    abstract fun createPayloadFromData(data: Map<String, String>): j_2<NotificationPayload>

    /**
     * The match ignores case, so "Reply" and "reply" select the same handler.
     */
    fun matchesAction(action: String): Boolean {
        return action.equals(getActionName(), true)
    }
}
