/*
 * Callbacks for a thread-list screen: loading and error display, rendering, filtering, updating a
 * single thread and opening a thread.
 */
package app.threadlist

import app.list.ListItem
import com.cydanix.discussions.data.Thread

interface ThreadListView {
    fun showLoading()
    fun applyFilter(action: (ListItem) -> Boolean)
    fun showError()
    fun openThread(wikiName: String, wikiId: String, threadId: String, threadTitle: String)
    fun hideLoading()
    fun updateThread(thread: Thread, isAnonymous: Boolean)
    fun showThreads(threads: List<ListItem>)
}
