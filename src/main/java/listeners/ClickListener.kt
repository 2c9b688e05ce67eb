package listeners

import com.cydanix.discussions.data.Post
import com.cydanix.discussions.data.Thread

/**
 * Clicks on a thread card of the thread list.
 */
interface ClickListener {
    fun onThreadArticleClicked(thread: Thread)
    fun onPostClicked(post: Post, position: Int)
    fun onThreadClicked(thread: Thread)
    fun onRepliesClicked(thread: Thread)
    fun onPostShown(postId: String, position: Int)
    fun onPostSelected(post: Post)
}
