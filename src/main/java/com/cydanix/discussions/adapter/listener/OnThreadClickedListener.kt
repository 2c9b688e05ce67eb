/*
 * Receives clicks on thread rows, adding a thread-level callback to the post click contract.
 */
package com.cydanix.discussions.adapter.listener

import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.post.postlist.adapter.PostViewHolder

interface OnThreadClickedListener : PostViewHolder.OnPostClickListener {
    fun onThreadItemClicked(thread: Thread)
}
