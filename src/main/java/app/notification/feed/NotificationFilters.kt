/*
 * Builds ListItemModifier instances that mark notifications in a list as read. Each one wraps a
 * private function that returns either a read copy or the same item. markAllRead handles both
 * NotificationItem and OnSiteNotificationItem, markReadById handles only NotificationItem, and the
 * site and URI variants handle only OnSiteNotificationItem. Items of any other type pass through
 * unchanged.
 */
package app.notification.feed

import app.list.ListItem
import app.list.ListItemModifier
import app.notifications.model.NotificationItem
import notifications4.OnSiteNotificationItem

class NotificationFilters {

    companion object {

        fun markAllRead(): ListItemModifier = ListItemModifier { markRead(it) }

        private fun markRead(listItem: ListItem): ListItem = when (listItem) {
            is OnSiteNotificationItem -> listItem.copy(isRead = true)
            is NotificationItem -> listItem.copy(isRead = true)
            else -> listItem
        }

        fun markReadById(id: String): ListItemModifier = ListItemModifier { applyReadById(id, it) }

        /**
         * Matches by exact id. An OnSiteNotificationItem with the same id stays unread, because
         * only NotificationItem is checked.
         */
        private fun applyReadById(id: String, listItem: ListItem): ListItem =
            when (listItem) {
                is NotificationItem ->
                    if (listItem.id == id) listItem.copy(isRead = true)
                    else listItem
                else -> listItem
            }

        fun markSiteRead(siteId: String): ListItemModifier = ListItemModifier { applySiteRead(siteId, it) }

        /**
         * An already-read match is returned as the same instance rather than copied, so only
         * unread items with an equal siteId get a new copy.
         */
        private fun applySiteRead(siteId: String, listItem: ListItem): ListItem =
            when (listItem) {
                is OnSiteNotificationItem ->
                    if (listItem.siteId == siteId && !listItem.isRead) listItem.copy(isRead = true)
                    else listItem
                else -> listItem
            }

        fun markUriRead(uri: String): ListItemModifier = ListItemModifier { applyUriRead(uri, it) }

        private fun applyUriRead(uri: String, listItem: ListItem): ListItem =
            when (listItem) {
                is OnSiteNotificationItem ->
                    if (listItem.referredContentUri == uri && !listItem.isRead) listItem.copy(isRead = true)
                    else listItem
                else -> listItem
            }
    }
}
