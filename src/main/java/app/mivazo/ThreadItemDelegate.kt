/*
 * An adapter delegate that shows a ThreadContributionItem by wrapping ThreadViewHolder. Each
 * holder builds one ThreadViewHolder over its own item view from the delegate's constructor
 * dependencies. bind hands it the thread and the position, and unbind asks it to recycle.
 * Listener, theming, moderation and image-loading behaviour all go through ThreadViewHolder; this
 * class only adapts it to the DelegateAdapter contract.
 */
package app.mivazo

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.discussions.categories.CategoryManager
import app.discussions.item.ThreadContributionItem
import listeners.ClickListener
import listeners.ThreadOptionListener
import app.discussions.navigation.ModerationStateProvider
import app.discussions.tracking.DiscussionsTracker
import app.discussions.tracking.TrackingBundle
import com.cydanix.discussions.post.ImageLoader
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.list.ListItem
import com.cydanix.discussions.user.UserStateAdapter
import com.midelin.app.R
import com.cydanix.discussions.post.threadlist.adapter.ThreadViewHolder
import discussion.theme.ThemeApplier
import discussions.badges.BadgeMapper

class ThreadItemDelegate(
    private val sharedPool: RecyclerView.RecycledViewPool,
    private val sectionManagers: List<DelegateAdapter<ListItem>>,
    private val onThreadClickedListener: ClickListener,
    private val onThreadOptionClickedListener: ThreadOptionListener,
    private val categoryManager: CategoryManager,
    private val trackingContext: DiscussionsTracker.TrackingScreen,
    private val moderationStateProvider: ModerationStateProvider,
    private val userStateAdapter: UserStateAdapter,
    private val imageLoader: ImageLoader,
    private val themeDecorator: ThemeApplier,
    private val avatarResourceProvider: BadgeMapper
) : DelegateAdapter<ThreadContributionItem>() {

    override fun getLayoutId() = R.layout.thread_item_layout

    override fun createViewHolder(view: View): BaseViewHolder<ThreadContributionItem> =
        ThreadItemViewHolder(view)

    override fun isForViewType(item: Any?) = (item is ThreadContributionItem)

    private inner class ThreadItemViewHolder(itemView: View) :
        BaseViewHolder<ThreadContributionItem>(itemView) {

        // Built when the holder is created, so each holder gets its own TrackingBundle wrapping
        // the screen chosen when the delegate was constructed.
        private val threadViewHolder: ThreadViewHolder = ThreadViewHolder(
            itemView,
            sharedPool,
            sectionManagers,
            onThreadClickedListener,
            onThreadOptionClickedListener,
            TrackingBundle(trackingContext),
            categoryManager,
            userStateAdapter,
            imageLoader,
            moderationStateProvider,
            themeDecorator,
            avatarResourceProvider,
            true
        )

        override fun unbind() {
            // Cleanup is left entirely to ThreadViewHolder.recycle before the holder is reused.
            threadViewHolder.recycle()
        }

        override fun bind(item: ThreadContributionItem) {
            // adapterPosition is read at bind time and passed through as the thread's position.
            threadViewHolder.bind(item.thread, adapterPosition)
        }
    }
}
