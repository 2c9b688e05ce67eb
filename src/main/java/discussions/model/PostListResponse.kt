/*
 * Holds a thread, a post list named as reversed, and optional previous and next page links.
 */
package discussions.model

import com.cydanix.discussions.data.Post
import com.cydanix.discussions.data.Thread

data class PostListResponse(
    val thread: Thread,
    val reversedPostList: List<Post>,
    val previousLink: String?,
    val nextLink: String?
)
