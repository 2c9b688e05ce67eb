/*
 * Wraps a post list response, keeping its thread, a copy of its reversed post list, and its
 * previous link as the page token.
 */
package app.discussions.di

import com.cydanix.discussions.data.Post
import com.cydanix.discussions.data.Thread
import discussions.model.PostListResponse

//pull the thread info from thread response
class PostDetailData(response: PostListResponse) {

    val thread: Thread = response.thread
    val posts: List<Post> = response.reversedPostList.toMutableList()
    val pageToken: String? = response.previousLink
}
