/*
 * Supplies the reply rows of a thread's post list: it inflates the reply layout and wraps each
 * view in a holder that delegates to a PostViewHolder. The inner holder captures the constructor's
 * pool, section managers, listener, loader, moderation provider and theme, so every row it builds
 * shares them. Bind and recycle calls are forwarded one to one, and bind also passes the row's
 * adapter position.
 */
package app.discussions.postlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.discussions.data.Post
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.post.postlist.adapter.PostViewHolder
import com.cydanix.discussions.view.AvatarView
import app.discussions.navigation.ModerationStateProvider
import app.discussions.tracking.DiscussionsTracker
import discussion.theme.ThemeApplier
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.list.ListItem
import com.midelin.app.R
import com.cydanix.discussions.post.postlist.adapter.PostViewHolder.OnPostOptionClickListener as ThreadOptionListener
import com.cydanix.discussions.post.ImageLoader

internal class PostDelegate(
    private val sharedPool: RecyclerView.RecycledViewPool,
    private val sectionManagers: List<DelegateAdapter<ListItem>>,
    private val onThreadOptionClickedListener: ThreadOptionListener,
    private val imageLoader: ImageLoader,
    private val moderationStateProvider: ModerationStateProvider,
    private val themeDecorator: ThemeApplier,
    private val fromPush: Boolean
) : DelegateAdapter<Post>() {
    override fun createViewHolder(view: View): BaseViewHolder<Post> = PostHolder(view)

    override fun getLayoutId(): Int = R.layout.reply_item_content

    /**
     * Matches only a Thread whose counter data is absent or expired; a thread with a running
     * counter, or any post that is not a Thread, returns false.
     */
    override fun isForViewType(item: Any?): Boolean =
        item is Thread && (item.counterData == null || item.counterData?.isExpired() == true)

    private inner class PostHolder(view: View) : BaseViewHolder<Post>(view) {
        // Configured for the detail screen with small avatars, no whole-post click handler and
        // post height left unlimited.
        private val postViewHolder = PostViewHolder(
            itemView = itemView,
            sharedPool = sharedPool,
            sectionManagers = sectionManagers,
            avatarSize = AvatarView.AvatarSize.SMALL_30,
            context = itemView.context,
            onPostClickedListener = null,
            onPostOptionClickedListener = onThreadOptionClickedListener,
            trackingContext = DiscussionsTracker.TrackingScreen.POST_DETAIL,
            imageLoader = imageLoader,
            moderationStateProvider = moderationStateProvider,
            themeDecorator = themeDecorator,
            fromPush = fromPush,
            limitPostHeight = false)

        // Forwards recycling to the wrapped holder's unbind before the view is reused for another
        // post.
        override fun recycle() {
            postViewHolder.unbind()
        }

        override fun bind(item: Post) {
            postViewHolder.bind(item, adapterPosition)
        }
    }
}
