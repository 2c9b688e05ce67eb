/*
 * Binds PollVisualSection items, imported here as VisualPollSection, to a VisualPollView. Each
 * holder styles its view and gives it the image loader and optimizer once, at creation. bind shows
 * the poll cached in ThreadStateCache for the post, or else the section's poll, then attaches the
 * vote callback that unbind removes.
 */
package discussion.adapter

import android.view.View
import com.cydanix.discussions.post.ImageLoader
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.moderation.ThreadStateCache
import com.cydanix.discussions.data.Poll
import com.cydanix.discussions.view.poll.visual.VisualPollView
import com.midelin.app.R
import com.cydanix.discussions.image.ImageOptimizer
import discussion.sections.PollVisualSection as VisualPollSection
import discussion.theme.ThemeApplier

internal class VisualPollManager(
    private val discussionThemeDecorator: ThemeApplier,
    private val imageLoader: ImageLoader,
    private val imageOptimizer: ImageOptimizer,
    private val onClickCallback: (threadId: String, postId: String, Poll, voteUnitId: String) -> Unit
) : DelegateAdapter<VisualPollSection>() {
    override fun getLayoutId(): Int = R.layout.visual_poll

    override fun createViewHolder(view: View): BaseViewHolder<VisualPollSection> = with(view) {
        VisualPollViewHolder(this)
    }

    override fun isForViewType(item: Any?): Boolean = item is VisualPollSection

    private inner class VisualPollViewHolder(view: View) : BaseViewHolder<VisualPollSection>(view) {
        /**
         * The visual_poll layout root has to be a VisualPollView for this cast to succeed.
         */
        private val visualPollView = itemView as VisualPollView

        init {
            discussionThemeDecorator.styleVisualPoll(visualPollView)
            visualPollView.setImageLoader(imageLoader)
            visualPollView.setImageOptimizer(imageOptimizer)
        }

        override fun unbind() {
            // After unbind the view holds no callback until the next bind sets it again.
            visualPollView.setOnClickCallback(null)
        }

        override fun bind(item: VisualPollSection) {
            // A null from the cache falls back to the poll the section was built with.
            val poll = ThreadStateCache.getPoll(item.postId) ?: item.poll
            visualPollView.bindPoll(
                item.threadId,
                item.postId,
                poll,
                item.isLocked
            )
            visualPollView.setOnClickCallback(onClickCallback)
        }
    }
}
