/*
 * Shows a thread the user started as a recycler row by handing all the work to a ThreadViewHolder.
 * The manager returns the thread item layout, accepts ThreadContributionItem, and creates holders.
 * Each holder builds one ThreadViewHolder over the whole row view, passing through the
 * constructor's pool, listeners, managers, tracking screen and theme. Bind passes the item's
 * thread with the current adapter position, and recycle is forwarded in the same way.
 */
package com.midelin.app.profile.activity.adapter

import android.view.View
import app.discussions.tracking.DiscussionsTracker

import androidx.recyclerview.widget.RecyclerView

import com.midelin.app.R
import com.midelin.app.profile.activity.data.ThreadContributionItem
import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.discussions.adapter.listener.OnThreadClickedListener
import com.cydanix.discussions.adapter.listener.OnThreadOptionClickedListener
import com.cydanix.discussions.avatar.AvatarResourceProvider
import com.cydanix.discussions.categories.CategoryManager
import com.cydanix.discussions.listener.ModerationStateProvider
import com.cydanix.discussions.post.ImageLoader
import com.cydanix.discussions.post.threadlist.adapter.ThreadViewHolder
import com.cydanix.discussions.theme.DiscussionThemeDecorator
import com.cydanix.discussions.tracker.TrackingBundle
import com.cydanix.discussions.user.UserStateAdapter

class ThreadContributionItemManager(
    private val sharedPool: RecyclerView.RecycledViewPool,
    private val sectionManagers: List<ViewHolderManager<AdapterItem>>,
    private val onThreadClickedListener: OnThreadClickedListener,
    private val onThreadOptionClickedListener: OnThreadOptionClickedListener,
    private val categoryManager: CategoryManager,
    private val trackingContext: DiscussionsTracker.TrackingScreen,
    private val moderationStateProvider: ModerationStateProvider,
    private val userStateAdapter: UserStateAdapter,
    private val imageLoader: ImageLoader,
    private val themeDecorator: DiscussionThemeDecorator,
    private val avatarResourceProvider: AvatarResourceProvider,
) : ViewHolderManager<ThreadContributionItem>() {

    /**
     * Unlike the post manager, there is no header here: the whole inflated layout is handed to
     * ThreadViewHolder.
     */
    override fun getLayout(): Int {
        return R.layout.thread_item_layout
    }

    public override fun createViewHolder(view: View): BaseViewHolder<ThreadContributionItem> {
        return ThreadContributionViewHolder(view)
    }

    /**
     * The parameter is nullable, and a null item returns false because an is check fails on null.
     */
    public override fun handles(item: Any?): Boolean {
        return item is ThreadContributionItem
    }

    /**
     * It is an inner class so the ThreadViewHolder built below can take the manager's constructor
     * properties without passing them to this holder.
     */
    private inner class ThreadContributionViewHolder(itemView: View) :
        BaseViewHolder<ThreadContributionItem>(itemView) {
        /**
         * A new TrackingBundle is built for each holder from the same trackingContext, so every
         * row of one manager reports the same screen.
         */
        private val viewHolder: ThreadViewHolder = ThreadViewHolder(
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

        public override fun bind(item: ThreadContributionItem) {
            // The position is read when bind runs, so the wrapped holder gets the row's index in
            // the adapter data at that moment.
            viewHolder.bind(item.thread, getAdapterPosition())
        }

        /**
         * Recycling goes straight to the wrapped holder; this class keeps no state of its own to
         * release.
         */
        public override fun recycle() {
            viewHolder.recycle()
        }
    }
}
