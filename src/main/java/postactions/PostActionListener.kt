package postactions

import com.cydanix.discussions.data.Post
import com.cydanix.discussions.data.Thread

/**
 * Thread screen actions not covered by the post option listener: thread options, edit,
 * opening a thread, impressions and loading more.
 */
interface PostActionListener {
    fun onThreadOptionsRequested(thread: Thread)
    fun onEditRequested(post: Post, position: Int)
    fun onOpenThreadRequested(thread: Thread)
    fun onPostImpression(postId: String, position: Int)
    fun onLoadMore()
}
