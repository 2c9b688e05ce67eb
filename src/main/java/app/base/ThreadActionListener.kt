/*
 * Callback for a thread's upvote and follow state changes.
 */
package app.base

interface ThreadActionListener {
    fun onUpvoteChanged(upvoted: Boolean)

    fun onFollowChanged(followed: Boolean)
}
