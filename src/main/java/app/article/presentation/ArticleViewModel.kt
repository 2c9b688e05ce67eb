/*
 * Backs an article screen by passing user actions to use cases and republishing bookmark updates
 * as a stream. Creating the view model starts the bookmarks presenter, and clearing it cancels the
 * running bookmark collector and then disposes that presenter. Each scroll offset change stores
 * the position and restarts collection of the bookmark flow, pushing every non-null bookmark into
 * a shared flow that observers read through events.
 */
package app.article.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bookmark.BookmarkFlowUseCase
import app.bookmark.BookmarkHandleUseCase
import app.bookmark.BookmarkUrlProvider
import app.bookmark.SendArticleViewedEventUseCase
import app.bookmarks.Bookmark
import app.bookmarks.BookmarksPresenter
import app.scheduling.SchedulerProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class ArticleViewModel(
    private val sendShareArticleEventUseCase: SendArticleViewedEventUseCase,
    private val handleBookmarkUseCase: BookmarkHandleUseCase,
    private val bookmarkUrlProvider: BookmarkUrlProvider,
    private val bookmarkProviderUseCase: BookmarkFlowUseCase,
    private val bookmarkTrackerHelper: BookmarksPresenter,
    private val dispatcherProvider: SchedulerProvider
) : ViewModel() {

    private var currentJob: Job? = null
    /**
     * With replay = 1, a collector that subscribes after an emission still gets the latest
     * bookmark.
     */
    private val mutableEvents = MutableSharedFlow<Bookmark>(replay = 1)
    val events: SharedFlow<Bookmark> = mutableEvents

    init {
        bookmarkTrackerHelper.init()
    }

    val articleUrl: String
        get() = bookmarkUrlProvider.articleUrl

    override fun onCleared() {
        // The collector is cancelled before the presenter is disposed.
        currentJob?.cancel()
        bookmarkTrackerHelper.dispose()
        super.onCleared()
    }

    fun onBookmarkArticle(bookmarkArticle: Boolean) {
        viewModelScope.launch(dispatcherProvider.ioScheduler()) {
            handleBookmarkUseCase.saveBookmark(bookmarkArticle)
        }
    }

    fun onTopOffsetChanged(topOffset: Int) {
        bookmarkUrlProvider.setPosition(topOffset)
        // Only one collector of the bookmark flow runs at a time.
        currentJob?.cancel()
        currentJob = viewModelScope.launch(dispatcherProvider.ioScheduler()) {
            // Null values from the flow are dropped, so events never carries a null bookmark.
            bookmarkProviderUseCase.observeBookmarks().filterNotNull().collect { bookmark ->
                mutableEvents.emit(bookmark)
            }
        }
    }

    fun onShareArticle() {
        // This launch uses the scope's default dispatcher, unlike the other launches, which use
        // the io scheduler.
        viewModelScope.launch {
            sendShareArticleEventUseCase.sendViewedEvent()
        }
    }

}
