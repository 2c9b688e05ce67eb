/*
 * Commands BookmarksPresenter2 issues to the bookmarks screen; BookmarksFragment implements them
 * by updating the list, starting activities and showing messages.
 */
package app.bookmarks

import app.article.WikiArticleData
import com.midelin.app.feed.data.OriginalCard
import app.list.ListItem

interface BookmarksView {

    fun openCard(originalCard: OriginalCard)

    fun scrollToPosition(position: Int)

    fun openArticle(articleData: WikiArticleData)

    fun showItems(items: List<ListItem>)

    fun openUrl(url: String)

    fun showNoConnection()

    fun showUndoDelete(bookmark: Bookmark)

    fun setEditMode(editMode: Boolean)
}
