/*
 * Supplies the row shown when the notification list is empty. handles() matches any
 * EmptyNotificationItem and inflates item_notification_empty. The item carries no data to show, so
 * bind does nothing.
 */
package com.midelin.app.discussion.notification.adapter

import android.view.View
import com.midelin.app.R
import com.midelin.app.discussion.notification.data.EmptyNotificationItem
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager

class EmptyNotificationItemManager : ViewHolderManager<EmptyNotificationItem>() {

    override fun createViewHolder(view: View): BaseViewHolder<EmptyNotificationItem> =
        EmptyNotificationViewHolder(view)

    override fun handles(item: Any?): Boolean = item is EmptyNotificationItem

    override fun getLayout(): Int = R.layout.item_notification_empty

    private class EmptyNotificationViewHolder(itemView: View) : BaseViewHolder<EmptyNotificationItem>(itemView) {

        /**
         * The layout is static, so there is nothing to bind.
         */
        override fun bind(item: EmptyNotificationItem) {
        }
    }
}
