/*
 * Binds PollTextSection items to a PollGroupView. The poll held in ThreadStateCache for the post
 * is preferred over the one the section carries. Styling is applied once when the holder is
 * created, and the vote callback is attached on bind and cleared on unbind.
 */
package discussion.adapter

import android.view.View
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.moderation.ThreadStateCache
import com.cydanix.discussions.data.Poll
import com.cydanix.discussions.view.poll.text.PollGroupView
import com.midelin.app.R
import discussion.sections.PollTextSection
import discussion.theme.ThemeApplier

internal class PollTextManager(
        private val discussionThemeDecorator: ThemeApplier,
        private val onClickCallback: (threadId: String, postId: String, Poll, voteUnitId: String) -> Unit
) : DelegateAdapter<PollTextSection>() {
    override fun getLayoutId(): Int = R.layout.poll_text

    override fun createViewHolder(view: View): BaseViewHolder<PollTextSection> = with(view) {
        PollTextViewHolder(this)
    }

    override fun isForViewType(item: Any?): Boolean = item is PollTextSection

    private inner class PollTextViewHolder(view: View) : BaseViewHolder<PollTextSection>(view) {
        /**
         * The root view of poll_text must be a PollGroupView, or this cast throws when the holder
         * is made.
         */
        private val pollGroupView = itemView as PollGroupView

        init {
            discussionThemeDecorator.stylePollGroup(pollGroupView)
        }

        override fun unbind() {
            pollGroupView.onClickCallback = null
        }

        override fun bind(item: PollTextSection) {
            // The cached poll wins. The section's own poll is used only when the cache returns
            // null for this postId.
            val poll = ThreadStateCache.getPoll(item.postId) ?: item.poll
            pollGroupView.bindPoll(
                    item.threadId,
                    item.postId,
                    poll,
                    item.isLocked
            )
            pollGroupView.onClickCallback = onClickCallback
        }
    }
}
