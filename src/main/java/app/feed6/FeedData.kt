/*
 * Immutable snapshot of feed items paired with their refresh state.
 */
package app.feed6

import app.list.ListItem

data class FeedData(
    private val items: List<ListItem>,
    val state: FeedRefreshState = FeedRefreshState.NONE,
) {
    fun getItemList() = items
}
