/*
 * Renders a Thread as a full thread row by handing the work to ThreadViewHolder, which receives
 * the shared view pool, section managers, listeners, tracking bundle and every other dependency
 * this delegate holds. The delegate only adds the type check, the layout id and the bind/unbind
 * forwarding; each created view holder builds one ThreadViewHolder on its item view and keeps it
 * for the life of that view.
 */
package app.discussions.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.discussions.categories.CategoryManager
import app.discussions.navigation.ModerationStateProvider
import app.discussions.tracking.TrackingBundle
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.list.ListItem
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.post.threadlist.adapter.ThreadViewHolder
import discussion.theme.ThemeApplier
import com.midelin.app.R
import discussions.badges.BadgeMapper
import com.cydanix.discussions.post.ImageLoader
import listeners.ClickListener
import listeners.ThreadOptionListener
import com.cydanix.discussions.user.UserStateAdapter

class ThreadItemDelegate(
        private val sharedPool: RecyclerView.RecycledViewPool,
        private val sectionManagers: List<DelegateAdapter<ListItem>>,
        private val onThreadClickedListener: ClickListener,
        private val onThreadOptionClickedListener: ThreadOptionListener,
        private val trackingBundle: TrackingBundle,
        private val categoryManager: CategoryManager,
        private val userStateAdapter: UserStateAdapter,
        private val imageLoader: ImageLoader,
        private val moderationStateProvider: ModerationStateProvider,
        private val themeDecorator: ThemeApplier,
        private val avatarResourceProvider: BadgeMapper) : DelegateAdapter<Thread>() {

    override fun createViewHolder(view: View): BaseViewHolder<Thread> = ThreadItemViewHolder(view)

    override fun getLayoutId(): Int = R.layout.thread_item

    /**
     * Matches only threads whose counterData is null or expired: a thread whose counterData
     * reports isExpired() as false is rejected, so such threads are not shown through this
     * delegate.
     */
    override fun isForViewType(item: Any?): Boolean {
        return item is Thread && (item.counterData == null || item.counterData?.isExpired() == true)
    }

    private inner class ThreadItemViewHolder(view: View) : BaseViewHolder<Thread>(view) {
        private val threadViewHolder = ThreadViewHolder(itemView, sharedPool, sectionManagers,
                onThreadClickedListener, onThreadOptionClickedListener, trackingBundle, categoryManager,
                userStateAdapter, imageLoader, moderationStateProvider, themeDecorator, avatarResourceProvider, true)

        override fun unbind() {
            threadViewHolder.recycle()
        }

        override fun bind(item: Thread) {
            // The position is read at bind time and passed along with the item.
            threadViewHolder.bind(item, bindingAdapterPosition)
        }
    }
}
