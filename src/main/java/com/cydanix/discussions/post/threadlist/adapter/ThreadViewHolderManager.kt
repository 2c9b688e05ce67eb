/*
 * Chooses and builds the list row for ordinary threads, meaning those with no counterData or whose
 * countdown has expired. The adapter calls handles() to route an item here, inflates
 * thread_item_layout and wraps it. Each wrapper owns one ThreadViewHolder delegate, which receives
 * every dependency from this manager and does the actual binding and recycling.
 */
package com.cydanix.discussions.post.threadlist.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.discussions.R
import com.cydanix.discussions.adapter.listener.OnThreadClickedListener
import com.cydanix.discussions.adapter.listener.OnThreadOptionClickedListener
import com.cydanix.discussions.avatar.AvatarResourceProvider
import com.cydanix.discussions.categories.CategoryManager
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.listener.ModerationStateProvider
import com.cydanix.discussions.post.ImageLoader
import com.cydanix.discussions.theme.DiscussionThemeDecorator
import com.cydanix.discussions.tracker.TrackingBundle
import com.cydanix.discussions.user.UserStateAdapter

class ThreadViewHolderManager(
        private val sharedPool: RecyclerView.RecycledViewPool,
        private val sectionManagers: List<ViewHolderManager<AdapterItem>>,
        private val onThreadClickedListener: OnThreadClickedListener,
        private val onThreadOptionClickedListener: OnThreadOptionClickedListener,
        private val trackingBundle: TrackingBundle,
        private val categoryManager: CategoryManager,
        private val userStateAdapter: UserStateAdapter,
        private val imageLoader: ImageLoader,
        private val moderationStateProvider: ModerationStateProvider,
        private val themeDecorator: DiscussionThemeDecorator,
        private val avatarResourceProvider: AvatarResourceProvider
) : ViewHolderManager<Thread>() {

    override fun getLayout(): Int =
        R.layout.thread_item_layout

    override fun createViewHolder(view: View): BaseViewHolder<Thread> =
        ThreadItemViewHolder(view)

    /**
     * The Elvis default of true makes a missing counterData count as expired. For example, null
     * counterData gives true here and false in ThreadCounterViewHolderManager, and isExpired false
     * gives false here and true there.
     */
    override fun handles(item: Any?): Boolean =
        item is Thread && item.counterData?.isExpired ?: true

    private inner class ThreadItemViewHolder(view: View) : BaseViewHolder<Thread>(view) {
        /**
         * Built once per inflated view, and because the inner class reads the outer manager's
         * fields, all rows share the same pool, listeners and decorators.
         */
        private val viewHolder = ThreadViewHolder(
                itemView,
                sharedPool,
                sectionManagers,
                onThreadClickedListener,
                onThreadOptionClickedListener,
                trackingBundle,
                categoryManager,
                userStateAdapter,
                imageLoader,
                moderationStateProvider,
                themeDecorator,
                avatarResourceProvider,
                true
        )

        /**
         * The position is read at bind time and passed along, so it matches the row being bound
         * even after the view is reused.
         */
        override fun bind(item: Thread) = viewHolder.bind(item, adapterPosition)
        override fun recycle() = viewHolder.recycle()
    }

}
