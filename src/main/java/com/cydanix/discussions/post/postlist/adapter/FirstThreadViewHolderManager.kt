/*
 * Provides the post list's view holder for a Thread with no counter or an expired one, delegating
 * rendering to the thread-list ThreadViewHolder. Constructor dependencies pass through unchanged,
 * except that trackingContext is wrapped in a TrackingBundle. handles() chooses the item and
 * createViewHolder() wraps the inflated thread_item_content layout. Each bind passes the item
 * together with the holder's current adapter position and then hides the share button, and recycle
 * forwards to the delegate.
 */
package com.cydanix.discussions.post.postlist.adapter

import android.view.View
import app.discussions.tracking.DiscussionsTracker

import androidx.recyclerview.widget.RecyclerView

import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.discussions.R
import com.cydanix.discussions.adapter.listener.OnThreadOptionClickedListener
import com.cydanix.discussions.avatar.AvatarResourceProvider
import com.cydanix.discussions.categories.CategoryManager
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.listener.ModerationStateProvider
import com.cydanix.discussions.post.ImageLoader
import com.cydanix.discussions.post.threadlist.adapter.ThreadViewHolder
import com.cydanix.discussions.theme.DiscussionThemeDecorator
import com.cydanix.discussions.tracker.TrackingBundle
import com.cydanix.discussions.user.UserStateAdapter

/**
 * This is wrapper around standard Thread ViewHolder in PostListRV.
 */
class FirstThreadViewHolderManager(
    private val sharedPool: RecyclerView.RecycledViewPool,
    private val sectionManagers: List<ViewHolderManager<AdapterItem>>,
    private val onThreadOptionClickedListener: OnThreadOptionClickedListener,
    private val trackingContext: DiscussionsTracker.TrackingScreen,
    private val categoryManager: CategoryManager,
    private val userStateAdapter: UserStateAdapter,
    private val imageLoader: ImageLoader,
    private val moderationStateProvider: ModerationStateProvider,
    private val themeDecorator: DiscussionThemeDecorator,
    private val avatarResourceProvider: AvatarResourceProvider
) : ViewHolderManager<Thread>() {

    override fun getLayout(): Int = R.layout.thread_item_content

    override fun createViewHolder(view: View): BaseViewHolder<Thread> = ThreadItemViewHolder(view)

    /**
     * Null counterData returns true, and so does counterData with isExpired true. With isExpired
     * false this returns false, and the item goes to FirstThreadCounterViewHolderManager.
     */
    override fun handles(item: Any): Boolean = item is Thread && (item.counterData == null || item.counterData?.isExpired == true)

    private inner class ThreadItemViewHolder(view: View) : BaseViewHolder<Thread>(view) {
        // A new TrackingBundle is built for each holder from trackingContext. The two positional
        // arguments, null and false, are passed by position alongside the named ones.
        private val viewHolder =
            com.cydanix.discussions.post.threadlist.adapter.ThreadViewHolder(itemView,
                sharedPool,
                sectionManagers,
                null,
                onThreadOptionClickedListener = onThreadOptionClickedListener,
                trackingBundle = TrackingBundle(trackingContext),
                categoryManager = categoryManager,
                userStateAdapter = userStateAdapter,
                imageLoader = imageLoader,
                moderationStateProvider = moderationStateProvider,
                themeDecorator = themeDecorator,
                avatarResourceProvider = avatarResourceProvider,
                false
            )

        // adapterPosition is read at bind time rather than cached, so the delegate gets the
        // position the thread has now, or RecyclerView's NO_POSITION (-1) while one is not
        // available.
        override fun bind(item: Thread) {
            viewHolder.bind(item, adapterPosition)
            viewHolder.setShareButtonVisibility(false)
        }

        // Releases the delegate's resources before the holder is reused.
        override fun recycle() {
            viewHolder.recycle()
        }
    }
}
