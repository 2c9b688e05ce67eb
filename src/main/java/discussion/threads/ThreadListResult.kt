/*
 * A thread-list load yields either items plus an optional next-page link, or an error.
 */
package discussion.threads

import app.list.ListItem

sealed class ThreadListResult {
    data class Success(
        val items: List<ListItem>,
        val nextPage: String?
    ) : ThreadListResult()

    data class Error(val isNetworkError: Boolean) : ThreadListResult()
}
