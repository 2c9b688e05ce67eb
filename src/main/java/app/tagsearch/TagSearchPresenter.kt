/*
 * Turns search text into list items. Each query goes through a subject and is debounced, then
 * yields either an empty-state item or a repository load, and only the result for the newest text
 * is shown. attachView starts these streams and detachView stops them. onQueryChanged feeds the
 * streams and toggles the clear button.
 */
package app.tagsearch

import app.core.DurationConverter
import app.discussions.tracking.DiscussionsTracker
import app.discussions.tracking.DiscussionsTracker.TrackingScreen
import feed.StateItemFactory
import com.midelin.core.scheduler.SchedulerProvider
import app.ui.extensions.addTo
import app.ui.extensions.empty
import com.cydanix.discussions.data.tag.ArticleTag
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class TagSearchPresenter(private val siteId: String,
                         private val selectedTagsIds: List<String>,
                         private val articleTagsLoader: TagSearchRepository,
                         private val durationProvider: DurationConverter,
                         private val genericItemFactory: StateItemFactory,
                         private val schedulerProvider: SchedulerProvider) {

    private var view: TagSearchView? = null

    private var query: String = String.empty

    private val queryChangedSubject = io.reactivex.subjects.PublishSubject.create<String>()

    private val disposables = CompositeDisposable()

    /**
     * A new lambda is built on each read. It reads view when called, so a selection made after
     * detachView is tracked but never reaches a view.
     */
    val tagSelectionHandler: (ArticleTag) -> Unit
        get() = { articleTag ->
            DiscussionsTracker.trackSearchTagSelected(TrackingScreen.POST_TAG_SEARCH)
            view?.onTagSelected(articleTag)
        }

    fun attachView(view: TagSearchView) {
        this.view = view

        queryChangedSubject
            .startWith(String.empty)
            .doOnNext { this.query = it }
            .debounce(durationProvider.convert(300L), TimeUnit.MILLISECONDS, schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .switchMap { searchedQuery ->
                if (searchedQuery.trim().length < 3) {
                    Observable.just(TagSearchRepository.ResultForQuery(
                        searchedQuery, listOf(genericItemFactory.createEmptyStateItem())
                    ))
                } else {
                    articleTagsLoader.load(siteId, searchedQuery, selectedTagsIds)
                }
            }
            .subscribeOn(schedulerProvider.computation())
            .subscribe {
                // A result is dropped if the user has typed something else since its query was
                // issued.
                if (it.query == query) {
                    view.showItems(it.items)
                }
            }
            .addTo(disposables)


        // skip(1) keeps the first query after attach out of typing tracking.
        queryChangedSubject
            .skip(1)
            .subscribe {
                DiscussionsTracker.trackSearchTagTyping(TrackingScreen.POST_TAG_SEARCH)
            }
            .addTo(disposables)
    }

    fun detachView() {
        disposables.clear()
        view = null
    }

    fun onQueryChanged(query: String) {
        view?.setClearButtonVisible(query.isNotEmpty())
        queryChangedSubject.onNext(query)
    }


}
