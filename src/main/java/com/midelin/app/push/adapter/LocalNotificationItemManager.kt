/*
 * Renders a local notification list row and reports taps on it to a shared observer. The manager
 * accepts only NotificationItem values, supplies the row layout and builds view holders. Each
 * holder fills its views from the item in bind, then turns clicks on the row into a
 * CommonNotificationPayload passed to clickObserver. recycle drops those click subscriptions when
 * the row is recycled.
 */
package com.midelin.app.push.adapter

import android.view.View
import android.widget.TextView

import com.midelin.app.R
import com.midelin.app.discussion.notification.CommonNotificationPayload
import com.midelin.app.discussion.notification.toCommonPayload
import com.midelin.app.extensions.toRelativeTimeString
import com.midelin.app.push.data.NotificationItem
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.extensions.setVisibleText
import com.cydanix.commons.extensions.setVisible
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager

import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable

class LocalNotificationItemManager(
    private val clickObserver: Observer<CommonNotificationPayload>
) : ViewHolderManager<NotificationItem>() {

    override fun createViewHolder(view: View): BaseViewHolder<NotificationItem> {
        return NotificationViewHolder(view)
    }

    override fun handles(item: Any?): Boolean = item is NotificationItem

    override fun getLayout(): Int {
        return R.layout.item_local_notification
    }

    /**
     * Inner so every holder forwards clicks to the manager's single clickObserver.
     */
    private inner class NotificationViewHolder(itemView: View) : BaseViewHolder<NotificationItem>(itemView) {
        /**
         * Holds the click subscriptions made in bind, so recycle can release them.
         */
        private val compositeDisposable = CompositeDisposable()

        private val title: TextView = itemView.findViewById(R.id.title)
        private val notification: TextView = itemView.findViewById(R.id.notification)
        private val date: TextView = itemView.findViewById(R.id.notification_date)
        private val readIndicator: View = itemView.findViewById(R.id.read_indicator)
        private val notificationCommunity: TextView = itemView.findViewById(R.id.notification_community)

        override fun bind(item: NotificationItem) {
            title.setVisibleText(item.title)
            notification.text = item.message
            date.text = item.receivedDate.toRelativeTimeString(itemView.context)
            // The indicator shows only while the item is unread.
            readIndicator.setVisible(!item.isRead)
            notificationCommunity.setVisibleText(itemView.context?.getString(R.string.getfandom))

            // Each tap converts the item bound here into a payload and forwards it with onNext
            // only.
            compositeDisposable.add(
                itemView.clicks()
                    .map { item.toCommonPayload() }
                    .subscribe {
                        clickObserver.onNext(it)
                    })
        }

        /**
         * Clearing here stops a reused holder from still reporting taps for the item it showed
         * before.
         */
        override fun recycle() {
            compositeDisposable.clear()
        }
    }


}
