/*
 * Drives the bookmarks screen: it shows a zero-state item, replaces it with the stored bookmarks
 * as they are emitted, and turns item clicks, removals and undo into tracker calls, storage writes
 * and view commands. The handlers reach the screen only through the nullable view field. After
 * detachView their view calls do nothing, while tracker and storage calls still run.
 * pendingBookmark links saveBookmark to the next non-empty list emission, which scrolls to the
 * restored item. editMode links setEditMode to the count stream's scroll-to-top rule.
 */
package app.bookmarks

import app.article.WikiArticleData
import app.emptystate.EmptyStateFactory
import app.list.ListItem
import app.network.ConnectivityChecker
import app.ui.extensions.addTo
import io.reactivex.disposables.CompositeDisposable
import com.midelin.core.scheduler.SchedulerProvider

class BookmarksPresenter2(
        private val bookmarksManager: BookmarksManager,
        private val genericItemFactory: EmptyStateFactory,
        private val schedulerProvider: SchedulerProvider,
        private val bookmarkTrackerHelper: BookmarksPresenter,
        private val connectionManager: ConnectivityChecker
) {

    private var view: BookmarksView? = null
    /**
     * Bookmark just restored by undo; set in saveBookmark and cleared after the next non-empty
     * list is shown.
     */
    private var pendingBookmark: Bookmark? = null

    private val disposables = CompositeDisposable()
    private var editMode = false

    fun attachView(view: BookmarksView) {
        this.view = view

        bookmarkTrackerHelper.init()

        // Shows the zero state right away so the list has content before the first bookmark list
        // is emitted.
        view.showItems(listOf(genericItemFactory.createBookmarksZeroState()))

        bookmarksManager.observeBookmarkCount()
                .observeOn(schedulerProvider.main())
                .scan { oldCount: Int, newCount: Int ->
                    // Jump to the top when a bookmark was added outside edit mode
                    val scrollToTop = !editMode && newCount > oldCount
                    if (scrollToTop) {
                        view.scrollToPosition(0)
                    }
                    newCount
                }
                .subscribe()
                .addTo(disposables)

        bookmarksManager.observeBookmarks()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .subscribe { bookmarks ->

                    val items = bookmarks.filterIsInstance<ListItem>()
                    val shouldShowZeroState = items.isEmpty()
                    if (shouldShowZeroState) {
                        view.showItems(listOf(genericItemFactory.createBookmarksZeroState()))
                    } else {
                        val worthyItems = items.toList()
                        view.showItems(worthyItems)

                        scrollToBookmark(pendingBookmark, worthyItems)
                        // Cleared even when no item matched, so a later emission does not scroll
                        // to it again.
                        pendingBookmark = null
                    }
                }
                .addTo(disposables)
    }

    private fun scrollToBookmark(pendingBookmark: Bookmark?, worthyItems: List<ListItem>) {
        pendingBookmark ?: return
        // Matches by url, since the stored copy need not be the same instance; e.g. a match at
        // index 2 scrolls the list to 2.
        val savedItem = worthyItems.firstOrNull { item ->
            item is Bookmark && item.url == pendingBookmark.url
        } ?: return
        view?.scrollToPosition(worthyItems.indexOf(savedItem))
    }

    fun detachView() {
        view = null
        bookmarkTrackerHelper.dispose()
        // clear, unlike dispose, leaves the container reusable, so a later attachView can
        // subscribe again.
        disposables.clear()
    }

    fun newsItemClickHandler(): (NewsAndStoriesBookmark, Int) -> (Unit) = { it, _ ->
        if (!connectionManager.isOnline()) {
            view?.showNoConnection()
        } else {
            bookmarkTrackerHelper.addBookmark(articleId = it.originalCard.id, bookmarkType = BookmarkType.NEWS_AND_STORIES_ARTICLE)
            view?.openCard(it.originalCard)
        }
    }

    fun newsItemRemoveHandler(): (NewsAndStoriesBookmark, Int) -> (Unit) = { it, index ->
        bookmarkTrackerHelper.removeBookmark(articleId = it.originalCard.id, bookmarkType = BookmarkType.NEWS_AND_STORIES_ARTICLE)
        deleteBookmark(it)
    }

    fun newsItemOpenUrlHandler(): (NewsAndStoriesBookmark, Int) -> (Unit) = { it, _ ->
        view?.openUrl(it.url)
    }

    fun wikiItemClickHandler(): (WikiArticleBookmark, Int) -> (Unit) = { bookmark, _ ->
        if (!connectionManager.isOnline()) {
            view?.showNoConnection()
        } else {
            val info = bookmark.articleInfo
            val id = info.id
            val wikiId = info.wikiId
            val wikiDomain = info.wikiDomain
            val title = info.title
            bookmarkTrackerHelper.addBookmark(wikiId, id, BookmarkType.WIKI_ARTICLE)
            // No path is passed; the article is identified by domain, wiki id and title.
            view?.openArticle(
                    WikiArticleData(
                            domain = wikiDomain,
                            wikiId = wikiId,
                            title = title,
                            path = null
                    )
            )
        }
    }

    fun wikiItemRemoveHandler(): (WikiArticleBookmark, Int) -> (Unit) = { it, index ->
        bookmarkTrackerHelper.removeBookmark(it.articleInfo.wikiId, it.articleInfo.id, BookmarkType.WIKI_ARTICLE)
        deleteBookmark(it)
    }

    fun wikiItemOpenUrlHandler(): (WikiArticleBookmark, Int) -> (Unit) = { it, _ ->
        view?.openUrl(it.url)
    }

    fun saveBookmark(bookmark: Bookmark) {
        // Set before the save so the next non-empty list emission can scroll to it.
        pendingBookmark = bookmark
        when (bookmark) {
            is NewsAndStoriesBookmark -> bookmarkTrackerHelper.restoreBookmark(articleId = bookmark.originalCard.id, bookmarkType = BookmarkType.NEWS_AND_STORIES_ARTICLE)
            is WikiArticleBookmark -> bookmarkTrackerHelper.restoreBookmark(bookmark.articleInfo.wikiId, bookmark.articleInfo.id, BookmarkType.WIKI_ARTICLE)
            EmptyBookmark -> Unit
        }

        bookmarksManager.saveBookmark(bookmark)
                .subscribeOn(schedulerProvider.io())
                .subscribe()
                .addTo(disposables)
    }

    fun setEditMode(editMode: Boolean) {
        // Entering edit mode first commits the tracker position; leaving it only clears the flag.
        if (editMode) {
            bookmarkTrackerHelper.commitPosition()
        }

        this.editMode = editMode
    }

    private fun deleteBookmark(bookmark: Bookmark) {
        bookmarksManager.deleteBookmarkByUrl(bookmark.url)
                .subscribeOn(schedulerProvider.io())
                .subscribe()
                .addTo(disposables)

        // The undo snackbar is shown at once, without waiting for the delete to complete.
        view?.showUndoDelete(bookmark)
    }

}
