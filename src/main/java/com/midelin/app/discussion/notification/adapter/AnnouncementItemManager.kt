/*
 * Binds announcement items in a notification list and turns taps into click events. handles()
 * accepts only OnSiteNotificationItem of type ANNOUNCEMENT, and OnSiteNotificationItemManager
 * takes every other type, so each on-site item goes to exactly one of the two managers. Each view
 * holder looks up its views and font once. On every bind it fills the text, date, read dot,
 * community and author. It then subscribes to view clicks, maps each click to the item's common
 * payload and pushes it to the shared clickObserver. recycle() drops those subscriptions.
 */
package com.midelin.app.discussion.notification.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.midelin.app.R
import com.midelin.app.discussion.notification.CommonNotificationPayload
import com.midelin.app.discussion.notification.data.NotificationType
import com.midelin.app.discussion.notification.data.OnSiteNotificationItem
import com.midelin.app.discussion.notification.toCommonPayload
import com.midelin.app.extensions.toRelativeTimeString
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.extensions.setVisible
import com.cydanix.commons.extensions.setVisibleText
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable

class AnnouncementItemManager(
    private val clickObserver: Observer<CommonNotificationPayload>,
    private val displayCommunity: Boolean = true
) : ViewHolderManager<OnSiteNotificationItem>() {

    override fun createViewHolder(view: View): BaseViewHolder<OnSiteNotificationItem> =
        NotificationViewHolder(view)

    /**
     * This check is the exact opposite of the one in OnSiteNotificationItemManager.handles, so the
     * two managers together cover all OnSiteNotificationItem values.
     */
    override fun handles(item: Any?): Boolean = item is OnSiteNotificationItem && item.type == NotificationType.ANNOUNCEMENT

    override fun getLayout(): Int = R.layout.item_announcement

    private inner class NotificationViewHolder(itemView: View) : BaseViewHolder<OnSiteNotificationItem>(itemView) {

        /**
         * Holds the click subscription made in bind. Clearing it in recycle stops a reused holder
         * from still emitting the payload of the item it showed before.
         */
        private val compositeDisposable = CompositeDisposable()
        private val notification: TextView = itemView.findViewById(R.id.notification)
        private val date: TextView = itemView.findViewById(R.id.notification_date)
        private val readIndicator: View = itemView.findViewById(R.id.read_indicator)
        private val notificationAuthor: TextView = itemView.findViewById(R.id.notification_author)
        private val notificationCommunity: TextView = itemView.findViewById(R.id.notification_community)
        /**
         * ResourcesCompat.getFont can return null, so the platform bold face is used when the font
         * cannot be loaded.
         */
        private val boldTypeface: Typeface =
            ResourcesCompat.getFont(itemView.context, R.font.rubik_bold) ?: Typeface.DEFAULT_BOLD

        override fun bind(item: OnSiteNotificationItem) {
            notification.text = item.createSpannable(boldTypeface)

            date.text = item.date.toRelativeTimeString(itemView.context)

            // The dot is shown only for unread items.
            readIndicator.setVisible(!item.isRead)

            // The community line is shown whenever displayCommunity is true, with communityName
            // put into the notification_community string. No empty-name check is made here.
            if (displayCommunity) {
                notificationCommunity.setVisibleText(
                    itemView.context.getString(R.string.notification_community, item.communityName)
                )
            } else {
                notificationCommunity.visibility = View.GONE
            }

            notificationAuthor.setVisibleText(item.authorName)

            // The payload is built on each click from the item captured at bind time.
            val observable = itemView.clicks()
                    .map { item.toCommonPayload() }

            compositeDisposable.add(observable.subscribe { clickObserver.onNext(it) })
        }

        override fun recycle() {
            compositeDisposable.clear()
        }

    }
}
