/*
 * Callbacks for thread row options such as follow, unfollow and reply; the two override members
 * restate ones from the post option listener.
 */
package com.cydanix.discussions.adapter.listener

import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.post.postlist.adapter.PostViewHolder

interface OnThreadOptionClickedListener : PostViewHolder.OnPostOptionClickListener {

  fun onThreadFollowClicked(thread: Thread)
  fun onReplyButtonClicked(thread: Thread)
  override fun isThreadFollowed(thread: Thread): Boolean
  fun onThreadUnfollowClicked(thread: Thread)
  override fun onThreadFollowRequestLogin(thread: Thread)
}
