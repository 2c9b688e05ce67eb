/*
 * Holds one notification as a list row, with its row type worked out from the item itself.
 */
package app.notifications.model

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem
import java.util.Date

data class NotificationItem(
    val id: String,
    val title: String?,
    val message: String,
    val imageUrl: String?,
    val action: String,
    val url: String?,
    val slug: String?,
    val interestId: String?,
    val receivedDate: Date,
    val isRead: Boolean,
    val deeplinkData: String?,
    val deeplinkType: String?
) : ListItem {

    override val itemType: ItemType
        get() = ItemTypeResolver.resolve(this)

    /**
     * Uses the data-class hash of every field, so changing any field, isRead included, gives a
     * different id.
     */
    override val adapterId: Int
        get() = hashCode()
}
