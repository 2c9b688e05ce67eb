/*
 * Supplies the layout and holders for reply rows of the post list. Each holder wraps a
 * PostViewHolder built with a small avatar and the post-detail tracking screen, and forwards bind
 * and recycle to it. handles accepts only Thread items without a live counter.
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
import com.cydanix.discussions.data.Post
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.listener.ModerationStateProvider
import com.cydanix.discussions.post.ImageLoader
import com.cydanix.discussions.theme.DiscussionThemeDecorator
import com.cydanix.discussions.view.AvatarView

class PostViewHolderManager(
    private val sharedPool: RecyclerView.RecycledViewPool,
    private val sectionManagers: List<ViewHolderManager<AdapterItem>>,
    private val onThreadOptionClickedListener: OnThreadOptionClickedListener,
    private val imageLoader: ImageLoader,
    private val moderationStateProvider: ModerationStateProvider,
    private val themeDecorator: DiscussionThemeDecorator,
    private val fromPush: Boolean
) : ViewHolderManager<Post>() {

    override fun getLayout(): Int {
        return R.layout.reply_item_content
    }

    override fun createViewHolder(view: View): BaseViewHolder<Post> {
        return PostItemViewHolder(view)
    }

    /**
     * True for a Thread with no counter data or an expired counter; a Post that is not a Thread, a
     * live counter or null yields false.
     */
    override fun handles(item: Any?): Boolean {
        return when {
            item is Thread && item.counterData == null -> true
            item is Thread && item.counterData?.isExpired ?: false -> true
            else -> false
        }
    }

    private inner class PostItemViewHolder(itemView: View) : BaseViewHolder<Post>(itemView) {

        /**
         * The listener is cast to PostViewHolder.OnPostOptionClickedListener, so creating a holder
         * throws ClassCastException if the supplied listener does not implement that interface.
         */
        private val viewHolder: PostViewHolder = PostViewHolder(
            itemView,
            sharedPool,
            sectionManagers,
            AvatarView.AvatarSize.SMALL_30,
            this.itemView.context,
            null,
            onThreadOptionClickedListener as PostViewHolder.OnPostOptionClickedListener,
            DiscussionsTracker.TrackingScreen.POST_DETAIL,
            imageLoader,
            moderationStateProvider,
            themeDecorator,
            fromPush,
            false
        )

        override fun bind(item: Post) {
            // adapterPosition is the adapter row, which is one past the post's list index for
            // reply rows in PostListAdapter.
            viewHolder.bind(item, adapterPosition)
        }

        override fun recycle() {
            viewHolder.recycle()
        }
    }
}
