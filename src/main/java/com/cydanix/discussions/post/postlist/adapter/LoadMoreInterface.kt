package com.cydanix.discussions.post.postlist.adapter

/**
 * Lets the load-more row request older posts and check whether any remain.
 */
interface LoadMoreInterface {
    fun onLoadMoreClicked()

    fun hasOlderData(): Boolean
}
