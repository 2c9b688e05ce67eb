/*
 * Reports whether more posts may load and receives load requests.
 */
package app.discussions.postlist

interface LoadMoreListener {
    fun isLoadMoreEnabled(): Boolean

    fun onLoadMoreRequested()
}
