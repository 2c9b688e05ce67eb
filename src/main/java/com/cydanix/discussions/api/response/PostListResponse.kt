/*
 * Carries a thread with its post list in reversed order, plus nullable previous and next links.
 */
package com.cydanix.discussions.api.response

import com.cydanix.discussions.data.Post
import com.cydanix.discussions.data.Thread

data class PostListResponse(
    val thread: Thread,
    val reversedPostList: List<Post>,
    val previousLink: String?,
    val nextLink: String?
)
