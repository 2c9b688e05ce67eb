package app.notifications2

import android.view.View
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import com.midelin.app.R
import notifications4.EmptyNotificationItem

/** The row an empty notifications list shows. */
class EmptyNotificationDelegate : DelegateAdapter<EmptyNotificationItem>() {

    override fun getLayoutId(): Int = R.layout.item_notification_empty

    override fun isForViewType(item: Any?): Boolean = item is EmptyNotificationItem

    override fun createViewHolder(view: View): BaseViewHolder<EmptyNotificationItem> =
        object : BaseViewHolder<EmptyNotificationItem>(view) {
            override fun bind(item: EmptyNotificationItem) {}
        }
}
