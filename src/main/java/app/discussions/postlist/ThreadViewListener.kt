/*
 * Receives a request to refresh the thread view.
 */
package app.discussions.postlist

interface ThreadViewListener {
    fun onRefresh()
}
