/*
 * Holds one stored push notification in the form a recycler adapter can display, since it
 * implements AdapterItem. The extension below copies each column of the Room row into it, field by
 * field.
 */
package com.midelin.app.push.data

import com.midelin.app.push.database.NotificationDbModel
import com.cydanix.commons.recycler.adapter.AdapterItem
import java.util.Date

data class NotificationItem
(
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
 ) : AdapterItem {

    // The id comes from the data-class hashCode over all twelve fields, so marking an item read
    // changes its id. Two different items can also collide.
    override fun getAdapterId(): Int = hashCode()
}

fun NotificationDbModel.toNotificationItem(): NotificationItem {
    // Arguments are matched by position, and many neighbouring fields are String, so swapping two
    // of them would still compile.
    return NotificationItem(id, title, message, imageUrl, action, url, slug, interestId, receivedDate, isRead, deeplinkData, deeplinkType)
}
