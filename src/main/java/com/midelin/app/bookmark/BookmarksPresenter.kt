/*
 * Drives the bookmarks screen by subscribing to the bookmark count and list streams and pushing
 * either the reversed list or a zero-state item to the view. Item clicks become tracking calls,
 * navigation, sharing, deletion or restoration. Writes run through BookmarksManager on the io
 * scheduler, and their effect returns only through the list stream, so lastRemovedBookmark carries
 * a scroll target to the next list emission. detachView clears every subscription, including
 * pending writes.
 */
package com.midelin.app.bookmark

import com.midelin.app.shared.ConnectionManager
import com.midelin.app.shared.adapter.GenericItemFactory
import com.midelin.app.wiki.article.WikiArticleData
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.recycler.adapter.AdapterItem
import io.reactivex.disposables.CompositeDisposable

class BookmarksPresenter(
    private val bookmarksManager: BookmarksManager,
    private val genericItemFactory: GenericItemFactory,
    private val schedulerProvider: SchedulerProvider,
    private val bookmarkTrackerHelper: BookmarkTrackerHelper,
    private val connectionManager: ConnectionManager
) {
    /**
     * The impression is tracked on every assignment of true, even when the value was already true.
     */
    var isVisibleToUser = false
        set(value) {
            if (value) {
                bookmarkTrackerHelper.bookmarksListImpression()
            }

            field = value
        }
    /**
     * Set by restoreBookmark and onRefreshScrollTo; read and reset by the next non-empty list
     * emission.
     */
    private var lastRemovedBookmark: Bookmark? = null
    private var view: BookmarksView? = null
    private val disposables = CompositeDisposable()

    fun attachView(view: BookmarksView) {
        this.view = view

        bookmarkTrackerHelper.init()

        // Zero state is shown at once so the screen is not blank before the first database
        // emission.
        view.displayBookmarks(listOf(genericItemFactory.bookmarksZeroState))

        bookmarksManager.observeBookmarkCount()
            .observeOn(schedulerProvider.main())
            .scan { prevCount, newCount ->
                if (!isVisibleToUser && newCount > prevCount) {
                    view.scrollTo(0)
                }
                newCount
            }
            .subscribe()
            .addTo(disposables)

        bookmarksManager.observeBookmarks()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe { bookmarks: List<Bookmark> ->
                val bookmarksWithInfo = bookmarks
                    .filterIsInstance<AdapterItem>()

                // Only bookmarks that are also AdapterItems reach the view; any other Bookmark is
                // skipped.
                if (bookmarksWithInfo.isEmpty()) {
                    view.displayBookmarks(
                        listOf(genericItemFactory.bookmarksZeroState)
                    )
                } else {
                    // Display order is the reverse of the order the DAO emits.
                    val bookmarksWithInfoHeaders = bookmarksWithInfo.reversed()

                    view.displayBookmarks(bookmarksWithInfoHeaders)
                    scrollToLastRemoved(lastRemovedBookmark, bookmarksWithInfoHeaders)

                    // Reset only after a non-empty list, so a target survives an empty emission.
                    lastRemovedBookmark = null
                }
            }
            .addTo(disposables)
    }

    private fun scrollToLastRemoved(
        lastRemovedBookmark: Bookmark?,
        bookmarks: List<AdapterItem>
    ) {
        if (lastRemovedBookmark == null) {
            return
        }

        // Matched by url rather than full equality; if that url sits at index 2 the view scrolls
        // to 2, otherwise nothing happens.
        val position = bookmarks
            .firstOrNull { it is Bookmark && it.url == lastRemovedBookmark.url }
            ?.run(bookmarks::indexOf)
            ?: return

        view?.scrollTo(position)
    }

    fun detachView() {
        view = null
        bookmarkTrackerHelper.dispose()
        // clear, unlike dispose, lets a later attachView subscribe again; it also cancels any
        // delete or save still running.
        disposables.clear()
    }

    private fun deleteBookmark(bookmark: Bookmark) {
        bookmarksManager.deleteBookmark(bookmark.url)
            .subscribeOn(schedulerProvider.io())
            .subscribe()
            .addTo(disposables)
        // The snackbar appears at once, without waiting for the delete to finish.
        view?.displayRemovedSnackbar(bookmark)
    }

    fun restoreBookmark(bookmark: Bookmark) {
        // Set before saving so the next list emission scrolls to the restored item.
        lastRemovedBookmark = bookmark

        // Bookmark types other than these two are saved without a tap event.
        when (bookmark) {
            is NewsAndStoriesBookmark -> {
                bookmarkTrackerHelper.bookmarkTap(
                    id = bookmark.originalCard.id, type = BookmarkType.NEWS_AND_STORIES_ARTICLE
                )
            }
            is WikiArticleBookmark -> {
                bookmarkTrackerHelper.bookmarkTap(
                    bookmark.articleInfo.wikiId, bookmark.articleInfo.id, BookmarkType.WIKI_ARTICLE
                )
            }
        }

        bookmarksManager.saveBookmark(bookmark)
            .subscribeOn(schedulerProvider.io())
            .subscribe()
            .addTo(disposables)
    }

    /**
     * Handlers are returned as lambdas for the adapter; the Int argument is ignored.
     */
    fun onNewsAndStoriesBookmarkClicked(): (NewsAndStoriesBookmark, Int) -> Unit = { bookmark, _ ->
        if (!connectionManager.isConnected()) {
            view?.showNoConnectionToast()
        } else {
            bookmarkTrackerHelper.bookmarkOpen(
                id = bookmark.originalCard.id, type = BookmarkType.NEWS_AND_STORIES_ARTICLE
            )
            view?.displayOriginalArticle(bookmark.originalCard)
        }
    }

    fun onNewsAndStoriesBookmarkRemoveClicked(): (NewsAndStoriesBookmark, Int) -> Unit = { bookmark, _ ->
        bookmarkTrackerHelper.bookmarkUntap(
            id = bookmark.originalCard.id, type = BookmarkType.NEWS_AND_STORIES_ARTICLE
        )
        deleteBookmark(bookmark)
    }

    fun onNewsAndStoriesBookmarkShareClicked(): (NewsAndStoriesBookmark, Int) -> Unit = { bookmark, _ ->
        view?.shareUrl(bookmark.url)
    }

    fun onWikiArticleBookmarkClicked(): (WikiArticleBookmark, Int) -> Unit = { bookmark, _ ->
        if (!connectionManager.isConnected()) {
            view?.showNoConnectionToast()
        } else {
            val articleInfo = bookmark.articleInfo

            bookmarkTrackerHelper.bookmarkOpen(
                articleInfo.wikiId, articleInfo.id, BookmarkType.WIKI_ARTICLE
            )
            view?.displayWikiArticle(
                WikiArticleData(
                    articleInfo.wikiDomain,
                    articleInfo.wikiId,
                    articleInfo.title,
                    null
                )
            )
        }
    }

    fun onWikiArticleBookmarkRemoveClicked(): (WikiArticleBookmark, Int) -> Unit = { bookmark, _ ->
        bookmarkTrackerHelper.bookmarkUntap(
            bookmark.articleInfo.wikiId, bookmark.articleInfo.id, BookmarkType.WIKI_ARTICLE
        )
        deleteBookmark(bookmark)
    }

    fun onWikiArticleBookmarkShareClicked(): (WikiArticleBookmark, Int) -> Unit = { bookmark, _ ->
        view?.shareUrl(bookmark.url)
    }

    /**
     * Only records the target; the scroll happens on the next non-empty list emission.
     */
    fun onRefreshScrollTo(bookmark: Bookmark) {
        lastRemovedBookmark = bookmark
    }
}
