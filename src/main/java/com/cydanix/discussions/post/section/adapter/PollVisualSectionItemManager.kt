/*
 * Binds a visual poll section to a VisualPollView that is the layout's root view. When a holder is
 * created, the view is themed and given the shared image loader and image optimizer, so both are
 * in place before the first bind. Each bind chooses which poll to show, passes it on with the
 * thread id, post id and locked flag, and attaches the shared poll click callback. Recycle
 * detaches that callback.
 */
package com.cydanix.discussions.post.section.adapter

import android.view.View
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.discussions.R
import com.cydanix.discussions.data.Poll
import app.moderation.ThreadStateCache
import com.cydanix.discussions.image.ImageOptimizer
import com.cydanix.discussions.post.ImageLoader
import com.cydanix.discussions.post.section.PollVisualSection
import com.cydanix.discussions.theme.DiscussionThemeDecorator
import com.cydanix.discussions.view.poll.visual.VisualPollView

class PollVisualSectionItemManager(
        private val discussionThemeDecorator: DiscussionThemeDecorator,
        private val imageLoader: ImageLoader,
        private val imageOptimizer: ImageOptimizer,
        private val onClickCallback: (String, String, Poll, String) -> Unit
) : ViewHolderManager<PollVisualSection>() {

    override fun getLayout() = R.layout.post_section_poll_visual

    override fun createViewHolder(view: View): BaseViewHolder<PollVisualSection> = PollVisualSectionViewHolder(view)

    override fun handles(item: Any?) = item is PollVisualSection

    private inner class PollVisualSectionViewHolder(view: View) : BaseViewHolder<PollVisualSection>(view) {

        /**
         * The layout root must be a VisualPollView. Any other root makes this cast throw when the
         * holder is created.
         */
        private val visualPollView = itemView as VisualPollView

        /**
         * Theming and the image helpers are set here, once per holder, and not on each bind. Every
         * poll bound later in this view uses the same loader and optimizer.
         */
        init {
            discussionThemeDecorator.decorateVisualPoll(visualPollView)
            visualPollView.setImageLoader(imageLoader)
            visualPollView.setImageOptimizer(imageOptimizer)
        }

        override fun bind(item: PollVisualSection) {
            // A poll held by ThreadStateCache for this post id takes precedence over the item's
            // own poll. The item's poll is used only when none is held.
            val poll = ThreadStateCache.getPoll(item.postId) ?: item.poll
            visualPollView.bindPoll(item.threadId, item.postId, poll, item.isLocked)
            visualPollView.setOnClickCallback(onClickCallback)
        }

        override fun recycle() {
            // Clears the callback so that a recycled view cannot report poll clicks for the item
            // it showed before.
            visualPollView.setOnClickCallback(null)
        }
    }
}
