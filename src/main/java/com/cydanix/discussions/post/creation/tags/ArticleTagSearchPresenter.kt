/*
 * Turns the stream of typed queries into list items. Queries are debounced; short ones map to a
 * zero-state item, and longer ones go to ArticleTagsLoader. Only results whose query still equals
 * the latest typed text reach the view. queryChanged has no effect on results until attachView
 * subscribes, and detachView cancels everything attachView started, so the pair can be repeated.
 */
package com.cydanix.discussions.post.creation.tags

import com.midelin.core.scheduler.SchedulerProvider
import app.discussions.tracking.DiscussionsTracker
import com.cydanix.commons.extensions.EMPTY
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.utils.DurationProvider
import com.cydanix.discussions.adapter.GenericItemFactory
import com.cydanix.discussions.data.tag.ArticleTag
import com.cydanix.discussions.tracker.DiscussionsTrackerUtil
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class ArticleTagSearchPresenter(
    private val siteId: String,
    private val selectedTagsIds: List<String>,
    private val articleTagsLoader: ArticleTagsLoader,
    private val durationProvider: DurationProvider,
    private val genericItemFactory: GenericItemFactory,
    private val schedulerProvider: SchedulerProvider
) {
    /**
     * Set by attachView and cleared by detachView. The click callback reads it at the moment of
     * the click.
     */
    private var view: ArticleTagSearchView? = null
    /**
     * The latest query seen before debouncing, used to drop results for older queries.
     */
    private var currentQuery: String = String.EMPTY
    private val queryChangedSubject: PublishSubject<String> = PublishSubject.create()
    private val disposables = CompositeDisposable()

    fun attachView(view: ArticleTagSearchView) {
        this.view = view
        queryChangedSubject
                .startWith(String.EMPTY)
                .doOnNext { currentQuery = it }
                .debounce(
                        durationProvider.getDuration(300L),
                        TimeUnit.MILLISECONDS,
                        schedulerProvider.computation()
                )
                .subscribeOn(schedulerProvider.io())
                .flatMap { query ->
                    when {
                        // Length is checked after trimming, so "  ab " counts as 2 and gets the
                        // zero-state item without any load. The untrimmed query is kept in the
                        // result, so the comparison with currentQuery still matches.
                        query.trim().length < QUERY_MIN_SIZE -> Observable.just(
                                ArticleTagsLoader.ResultForQuery(
                                        query,
                                        listOf(genericItemFactory.articleTagsZeroState())
                                )
                        )
                        else -> articleTagsLoader.load(siteId, query, selectedTagsIds)
                    }
                }
                .observeOn(schedulerProvider.main())
                .subscribe {
                    // flatMap lets older loads keep running, so a result for "kot" that arrives
                    // after the user typed "kotl" is dropped here. The view in this lambda is the
                    // attachView parameter, not the nullable field.
                    if (it.query == currentQuery) {
                        view.displayItems(it.items)
                    }
                }.addTo(disposables)

        // Sends the typing event once per attach, on the first real query. The empty startWith
        // value belongs to the other chain and does not count.
        queryChangedSubject
                .take(1)
                .subscribe {
                    DiscussionsTrackerUtil.searchTagTyping(
                        context = DiscussionsTracker.TrackingScreen.POST_TAG_SEARCH
                    )
                }.addTo(disposables)
    }

    fun detachView() {
        // Uses clear rather than dispose, so a later attachView can add new subscriptions.
        disposables.clear()
        view = null
    }

    fun queryChanged(query: String) {
        // Visibility uses the untrimmed text, so a single space still shows the clear button.
        view?.setClearButtonVisibility(query.isNotEmpty())
        queryChangedSubject.onNext(query)
    }

    fun articleTagClickCallback(): (ArticleTag) -> Unit = { articleTag ->
        DiscussionsTrackerUtil.searchTagSelected(
            context = DiscussionsTracker.TrackingScreen.POST_TAG_SEARCH
        )
        view?.selectTag(articleTag)
    }

    private companion object {
        const val QUERY_MIN_SIZE = 3
    }
}
