/*
 * Takes the thread, a copied list of the reversed posts and the previous-page link from a post
 * list response.
 */
package com.cydanix.discussions.post.postlist

import com.cydanix.discussions.api.response.PostListResponse
import com.cydanix.discussions.data.Thread

internal class PostListResult(response: PostListResponse) {
    val thread: Thread = response.thread
    val postList = response.reversedPostList.toList()
    val previousPage = response.previousLink
}
