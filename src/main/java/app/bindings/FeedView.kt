/*
 * Declares the callbacks a feed presenter drives: loading and progress, error, retry and empty
 * states, the item page and title, and one show method per FeedItem kind.
 */
package app.bindings

import app.feed.FeedItem
import app.list.ListItem

interface FeedView {
    fun setLoading(loading: Boolean)

    fun showError(item: FeedItem.CardItem)

    fun showRetry()

    fun showItems(page: List<ListItem>)

    fun hideProgress()

    fun showCategories(item: FeedItem.InterestItem)

    fun showSortOptions(item: FeedItem.ExternalUrlItem)

    fun showUserInfo(item: FeedItem.WebItem)

    fun showEmptyState()

    fun showTitle(title: String)

    fun showPostList(item: FeedItem.VideoItem)

    fun showReplies(item: FeedItem.ReplyItem)

    fun showThread(item: FeedItem.ThreadItem)
}
