package com.midelin.app.discussion.notification.domain

import com.midelin.app.discussion.notification.data.OnSiteNotificationItem
import com.midelin.app.push.data.NotificationItem
import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.commons.recycler.adapter.AdapterItemModifier

class ItemModifiers private constructor() {

    companion object {
        fun markAllAsRead(): AdapterItemModifier {
            return AdapterItemModifier { item ->
                when (item) {
                    is OnSiteNotificationItem -> item.copy(isRead = true)
                    is NotificationItem -> item.copy(isRead = true)
                    else -> item
                }
            }
        }

        fun markUriAsRead(uri: String): AdapterItemModifier {
            return AdapterItemModifier { adapterItem ->
                when (adapterItem) {
                    is OnSiteNotificationItem -> when {
                        adapterItem.referredContentUri == uri && !adapterItem.isRead -> adapterItem.copy(isRead = true)
                        else -> adapterItem
                    }
                    else -> adapterItem
                }
            }
        }

        fun markIdAsRead(id: String): AdapterItemModifier {
            return AdapterItemModifier { adapterItem ->
                when (adapterItem) {
                    is NotificationItem -> when {
                        adapterItem.id == id -> adapterItem.copy(isRead = true)
                        else -> adapterItem
                    }
                    else -> adapterItem
                }
            }
        }

        fun markSiteIdAsRead(siteId: String): AdapterItemModifier {
            return AdapterItemModifier { item ->
                when (item) {
                    is OnSiteNotificationItem -> when {
                        item.siteId == siteId && !item.isRead -> item.copy(isRead = true)
                        else -> item
                    }
                    else -> item
                }
            }
        }
    }
}
