/*
 * Callback for opening a thread by its id.
 */
package app.discussions.threadlist

interface PostLinkListener {
    fun onThreadSelected(threadId: String)
}
