/*
 * Draws a thread that has no counter or whose counter has expired, and so complements
 * CounterThreadSection. Each view holder builds one ThreadViewHolder from the constructor's
 * dependencies and a TrackingBundle around the tracking screen. It then forwards bind, together
 * with the adapter position at that moment, and forwards unbind as recycle. After every bind the
 * share button is hidden.
 */
package app.discussions.postlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.discussions.categories.CategoryManager
import app.discussions.navigation.ModerationStateProvider
import app.discussions.tracking.DiscussionsTracker
import app.discussions.tracking.TrackingBundle
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.list.ListItem
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.post.threadlist.adapter.ThreadViewHolder
import discussion.theme.ThemeApplier
import discussions.badges.BadgeMapper
import com.cydanix.discussions.post.ImageLoader
import listeners.ThreadOptionListener
import com.midelin.app.R
import com.cydanix.discussions.user.UserStateAdapter

class ThreadSection(
    private val sharedPool: RecyclerView.RecycledViewPool,
    private val sectionManagers: List<DelegateAdapter<ListItem>>,
    private val onThreadOptionClickedListener: ThreadOptionListener,
    private val trackingContext: DiscussionsTracker.TrackingScreen,
    private val categoryManager: CategoryManager,
    private val userStateAdapter: UserStateAdapter,
    private val imageLoader: ImageLoader,
    private val moderationStateProvider: ModerationStateProvider,
    private val themeDecorator: ThemeApplier,
    private val avatarResourceProvider: BadgeMapper
    ) : DelegateAdapter<Thread>() {

    /**
     * Accepts a thread when counterData is null or isExpired() returns true, which is the opposite
     * case from CounterThreadSection's check.
     */
    override fun isForViewType(item: Any?): Boolean = item is Thread && (item.counterData == null || item.counterData?.isExpired() == true)

    override fun getLayoutId(): Int = R.layout.thread_item_content

    override fun createViewHolder(view: View): BaseViewHolder<Thread> = ThreadItemViewHolder(view)

    private inner class ThreadItemViewHolder(view: View) : BaseViewHolder<Thread>(view) {

        // Built once per view holder, so a single TrackingBundle is reused for every thread this
        // holder shows.
        private val threadViewHolder: ThreadViewHolder = ThreadViewHolder(
                itemView,
                sharedPool,
                sectionManagers,
                null,
                onThreadOptionClickedListener,
                TrackingBundle(trackingContext),
            categoryManager,
            userStateAdapter,
            imageLoader,
            moderationStateProvider,
                themeDecorator,
            avatarResourceProvider,
            false
        )

        // Unbinding maps to the inner holder's recycle, its own cleanup step.
        override fun unbind() = threadViewHolder.recycle()

        override fun bind(item: Thread) {
            // The position is read at bind time, so it matches the row as it is now and not where
            // the holder was first created.
            this.threadViewHolder.bind(item, getPosition())
            // The first post hides its share button after every bind (the screen's toolbar shares).
            this.threadViewHolder.setShareVisible(false)
        }
    }
}
