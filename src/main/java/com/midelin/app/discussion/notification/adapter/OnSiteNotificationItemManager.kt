/*
 * Binds every non-announcement on-site notification in a notification list and turns taps into
 * click events for the shared clickObserver. The holder finds its views and sets up the avatar
 * once, at creation. Each bind fills the styled text, relative date, unread dot, avatar and, when
 * allowed, the community line. It then subscribes a click stream that emits the item's common
 * payload. recycle() clears that subscription, so a reused holder only reports taps for the item
 * it currently shows.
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
import com.cydanix.discussions.post.ImageLoader
import com.cydanix.discussions.view.AvatarView
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable

class OnSiteNotificationItemManager(
    private val imageLoader: ImageLoader,
    private val clickObserver: Observer<CommonNotificationPayload>,
    private val displayCommunity: Boolean = true
) : ViewHolderManager<OnSiteNotificationItem>() {

    override fun createViewHolder(view: View): BaseViewHolder<OnSiteNotificationItem> = NotificationViewHolder(view)

    /**
     * Accepts exactly what AnnouncementItemManager rejects, so ANNOUNCEMENT items never reach this
     * layout.
     */
    override fun handles(item: Any?): Boolean = item is OnSiteNotificationItem && item.type != NotificationType.ANNOUNCEMENT

    override fun getLayout(): Int = R.layout.item_onsite_notification

    private inner class NotificationViewHolder(itemView: View) : BaseViewHolder<OnSiteNotificationItem>(itemView) {

        private val compositeDisposable = CompositeDisposable()
        private val avatarImage: AvatarView = itemView.findViewById(R.id.avatar)
        private val notification: TextView = itemView.findViewById(R.id.notification)
        private val date: TextView = itemView.findViewById(R.id.notification_date)
        private val readIndicator: View = itemView.findViewById(R.id.read_indicator)
        private val notificationCommunity: TextView = itemView.findViewById(R.id.notification_community)
        /**
         * Uses the medium weight rather than the bold used for announcements, and falls back to
         * the platform bold face if getFont returns null.
         */
        private val boldTypeface: Typeface =
            ResourcesCompat.getFont(itemView.context, R.font.rubik_medium) ?: Typeface.DEFAULT_BOLD

        /**
         * The avatar size and image loader are fixed once per holder, before any bind calls
         * loadAvatar.
         */
        init {
            avatarImage.setUpAvatar(
                AvatarView.AvatarSize.SMALL_30_NO_BADGE,
                imageLoader
            )
        }

        override fun bind(item: OnSiteNotificationItem) {
            notification.text = item.createSpannable(boldTypeface)

            date.text = item.date.toRelativeTimeString(itemView.context)

            readIndicator.setVisible(!item.isRead)

            avatarImage.loadAvatar(item.avatarUrl, true)

            // The line is hidden when the manager is set not to show communities or when the item
            // has no community name. For example, with displayCommunity true and communityName "",
            // the view is GONE.
            if (displayCommunity && item.communityName.isNotEmpty()) {
                notificationCommunity.setVisibleText(
                    itemView.context.getString(R.string.notification_community, item.communityName)
                )
            } else {
                notificationCommunity.visibility = View.GONE
            }

            // Each click is mapped to a payload built from the item captured in this bind.
            val observable = itemView.clicks()
                    .map { item.toCommonPayload() }

            compositeDisposable.add(observable.subscribe { clickObserver.onNext(it) })
        }

        /**
         * Disposes the click subscription so the recycled view stops pushing this item's payload
         * into clickObserver.
         */
        override fun recycle() {
            compositeDisposable.clear()
        }
    }
}
