/*
 * Binds a text poll section to a PollGroupView that is the layout's root view. The poll is themed
 * once, when its holder is created. Each bind chooses which poll to show, hands it to the view
 * along with the thread id, post id and locked flag, and attaches the shared poll click callback.
 * Recycle detaches that callback again.
 */
package com.cydanix.discussions.post.section.adapter

import android.view.View
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.discussions.R
import com.cydanix.discussions.data.Poll
import app.moderation.ThreadStateCache
import com.cydanix.discussions.post.section.PollTextSection
import com.cydanix.discussions.theme.DiscussionThemeDecorator
import com.cydanix.discussions.view.poll.text.PollGroupView

class PollTextSectionItemManager(
        private val discussionThemeDecorator: DiscussionThemeDecorator,
        private val onClickCallback: (String, String, Poll, String) -> Unit
) : ViewHolderManager<PollTextSection>() {

    override fun getLayout() = R.layout.post_section_poll_text

    override fun createViewHolder(view: View): BaseViewHolder<PollTextSection> = PollTextSectionViewHolder(view)

    override fun handles(item: Any?) = item is PollTextSection

    private inner class PollTextSectionViewHolder(view: View) : BaseViewHolder<PollTextSection>(view) {

        /**
         * The layout root must be a PollGroupView. Any other root makes this cast throw when the
         * holder is created.
         */
        private val pollGroupView = itemView as PollGroupView

        init {
            discussionThemeDecorator.decoratePoll(pollGroupView)
        }

        override fun bind(item: PollTextSection) {
            // A poll held by ThreadStateCache for this post id takes precedence over the item's
            // own poll. The item's poll is used only when none is held.
            val poll = ThreadStateCache.getPoll(item.postId) ?: item.poll
            pollGroupView.bindPoll(item.threadId, item.postId, poll, item.isLocked)
            // The callback is attached after bindPoll and cleared again in recycle.
            pollGroupView.onClickCallback = onClickCallback
        }

        override fun recycle() {
            // Drops the callback so that a recycled view sends no clicks until it is bound again.
            pollGroupView.onClickCallback = null
        }
    }
}
