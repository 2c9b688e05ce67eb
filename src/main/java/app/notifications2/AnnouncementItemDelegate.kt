package app.notifications2

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.extensions3.timeAgo
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.notifications.NotificationPayload
import app.notifications.toGroupNotificationItem
import app.ui.extensions.setVisibleOrGone
import com.jakewharton.rxbinding3.view.clicks
import com.midelin.app.R
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import notifications4.NotificationType
import notifications4.OnSiteNotificationItem

/**
 * A community's announcement: its text, its author, when, whether it is read and, in the list of every community,
 * the community's name. A tap hands it to [listener].
 */
class AnnouncementItemDelegate(
    private val listener: Observer<NotificationPayload>,
    private val siteless: Boolean
) : DelegateAdapter<OnSiteNotificationItem>() {

    override fun getLayoutId(): Int = R.layout.item_announcement

    override fun isForViewType(item: Any?): Boolean = item is OnSiteNotificationItem && item.type == NotificationType.ANNOUNCEMENT

    override fun createViewHolder(view: View): BaseViewHolder<OnSiteNotificationItem> = Holder(view)

    private inner class Holder(itemView: View) : BaseViewHolder<OnSiteNotificationItem>(itemView) {
        private val disposables = CompositeDisposable()
        private val notification: TextView = itemView.findViewById(R.id.notification)
        private val date: TextView = itemView.findViewById(R.id.notification_date)
        private val readIndicator: View = itemView.findViewById(R.id.read_indicator)
        private val author: TextView = itemView.findViewById(R.id.notification_author)
        private val community: TextView = itemView.findViewById(R.id.notification_community)
        private val bold: Typeface = ResourcesCompat.getFont(itemView.context, R.font.rubik_medium) ?: Typeface.DEFAULT_BOLD

        override fun bind(item: OnSiteNotificationItem) {
            notification.text = item.styleTitle(bold)
            date.text = item.date.timeAgo(itemView.context)
            readIndicator.setVisibleOrGone(!item.isRead)
            author.text = item.authorName
            community.setVisibleOrGone(siteless && item.communityName.isNotEmpty())
            community.text = itemView.context.getString(R.string.notification_community, item.communityName)
            disposables.add(itemView.clicks().map { item.toGroupNotificationItem() }.subscribe(listener::onNext))
        }

        override fun unbind() {
            disposables.clear()
        }
    }
}
