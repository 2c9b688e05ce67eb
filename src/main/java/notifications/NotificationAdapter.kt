/*
 * Renders NotificationItem rows inside a delegate list adapter and forwards row clicks to the
 * observer passed in. isForViewType selects the items this delegate handles. bind fills the text
 * views, shows the read indicator only for unread items, and subscribes to row clicks. unbind
 * clears those subscriptions, so a recycled holder stops emitting payloads for its previous item.
 */
package notifications

import android.view.View
import android.widget.TextView
import app.extensions3.timeAgo
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.notifications.NotificationPayload
import app.notifications.model.NotificationItem
import app.notifications.toFeedNotificationItem
import app.ui.extensions.setTextAndVisibility
import app.ui.extensions.setVisibleOrGone
import com.midelin.app.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observer
import com.jakewharton.rxbinding3.view.clicks

class NotificationAdapter(private val clickObserver: Observer<NotificationPayload>) :
    DelegateAdapter<NotificationItem>() {

    override fun getLayoutId(): Int = R.layout.item_local_notification

    override fun createViewHolder(itemView: View) = NotificationViewHolder(itemView)


    inner class NotificationViewHolder(itemView: View) : BaseViewHolder<NotificationItem>(itemView) {
        // This holds the click subscription made in each bind. clear() disposes them but leaves
        // the container usable for the next bind.
        private val disposables = CompositeDisposable()
        private val title = itemView.findViewById<TextView>(R.id.title)
        private val notificationView = itemView.findViewById<TextView>(R.id.notification)
        private val dateView = itemView.findViewById<TextView>(R.id.notification_date)
        private val readIndicator = itemView.findViewById<View>(R.id.read_indicator)
        private val notificationCommunity = itemView.findViewById<TextView>(R.id.notification_community)

        override fun unbind() {
            disposables.clear()
        }

        override fun bind(item: NotificationItem) {
            title.setTextAndVisibility(item.title)
            notificationView.text = item.message
            dateView.text = item.receivedDate.timeAgo(itemView.context)
            readIndicator.setVisibleOrGone(!item.isRead)
            // The community label is always the same string resource and is not taken from the
            // item.
            notificationCommunity.setTextAndVisibility(itemView.context?.getString(R.string.getfandom))

            // Each click on the row is forwarded to the click observer as a payload
            disposables.add(itemView.clicks()
                .map { item.toFeedNotificationItem() }
                .subscribe(clickObserver::onNext))
        }
    }

    /**
     * Only NotificationItem instances match, and a null item returns false.
     */
    override fun isForViewType(item: Any?): Boolean = item is NotificationItem

}
