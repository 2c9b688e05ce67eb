/*
 * Callback contract with a single no-argument method for a new-thread request.
 */
package com.cydanix.discussions.post.threadlist

interface OnNewThreadClickListener {

    fun onNewThreadClick()

}
