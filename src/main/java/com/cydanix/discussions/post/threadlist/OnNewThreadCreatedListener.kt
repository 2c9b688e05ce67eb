/*
 * Callback contract that receives the id of a newly created post.
 */
package com.cydanix.discussions.post.threadlist

interface OnNewThreadCreatedListener {

    fun onNewThreadCreated(postId: String)

}
