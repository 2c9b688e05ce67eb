/*
 * Drives the wiki home screen: it loads curated content for the configured wiki into a list led by
 * a random-article entry, and turns user events pushed into three subjects into tracking calls,
 * navigation and error display on the view. The subject subscriptions are made once in the
 * constructor and share one CompositeDisposable. Fetches run on the io scheduler and their results
 * are observed on main. The view is nullable, so callbacks do nothing while no view is attached.
 */
package com.midelin.app.wiki.home

import com.midelin.app.tracking.Tracker
import com.midelin.app.wiki.Configuration
import com.midelin.app.wiki.article.WikiArticleData
import com.midelin.app.wiki.category.data.CategoryPayload
import com.midelin.app.wiki.home.data.CuratedWikiItem
import com.midelin.app.wiki.home.data.RandomItem
import com.midelin.app.wiki.home.domain.CuratedResult
import com.midelin.app.wiki.home.domain.FetchCuratedWikiUseCase
import com.midelin.app.wiki.home.domain.FetchRandomArticleUseCase
import com.midelin.app.wiki.home.domain.RandomArticleResult
import com.midelin.app.wiki.search.toparticles.TopArticlesLoader
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.recycler.adapter.AdapterItem
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import kotlin.Unit

class WikiHomePresenter(
    private val configuration: Configuration,
    private val fetchCuratedWikiUseCase: FetchCuratedWikiUseCase,
    private val fetchRandomArticleUseCase: FetchRandomArticleUseCase,
    private val schedulerProvider: SchedulerProvider,
    private val tracker: Tracker,
    topArticlesLoader: TopArticlesLoader
) {

    private var view: WikiHomeView? = null

    private val retrySubject: PublishSubject<Boolean> = PublishSubject.create()

    private val openCuratedItemSubject: PublishSubject<CuratedWikiItem> = PublishSubject.create()

    private val openRandomSubject: PublishSubject<Unit> = PublishSubject.create()

    private val disposables = CompositeDisposable()

    init {
        // Warms the top-articles data in the background; a failure becomes an empty list, and the
        // emitted value is not used here.
        topArticlesLoader.topArticles()
            .onErrorReturn { listOf() }
            .subscribeOn(schedulerProvider.io())
            .subscribe()
        openRandomSubject
            .doOnNext {
                view?.displayProgressDialog()
                tracker.wikiTracker().randomPageClick()
            }
            .flatMapSingle {
                fetchRandomArticleUseCase.fetch(configuration.id)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.main())
            }
            .subscribe {
                // Dismissed before either branch, so the dialog closes on success and on error
                // alike.
                view?.dismissProgressDialog()

                when (it) {
                    is RandomArticleResult.Success -> {
                        val articleData = WikiArticleData(
                            configuration.domain,
                            configuration.id,
                            it.title,
                            it.path
                        )
                        view?.openRandom(articleData)
                    }
                    is RandomArticleResult.Error -> {
                        view?.displayErrorForRandom(it.hasConnection)
                    }
                }
            }.addTo(disposables)

        openCuratedItemSubject
            .doOnNext { tracker.wikiTracker().curatedContentClick() }
            .map { CategoryPayload(it.title, it.label, configuration, it.isCuratedTag) }
            .subscribe { view?.openCuratedItem(it) }
            .addTo(disposables)

        retrySubject.subscribe { view?.onRetryRequested() }.addTo(disposables)
    }

    fun fetchCuratedWiki() {
        view?.displayLoadingSpinner()
        fetchCuratedWikiUseCase.fetch(configuration.id)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe {
                when (it) {
                    is CuratedResult.Success -> displayResult(it)
                    is CuratedResult.Error -> view?.displayError(it.errorItem)
                }
            }.addTo(disposables)
    }

    private fun displayResult(it: CuratedResult.Success) {
        // For example, a success with three curated items yields four adapter items, with the
        // random entry at index 0.
        val items = ArrayList<AdapterItem>()
        items.add(RandomItem())
        items.addAll(it.items)
        view?.displayItems(items)
    }

    fun attachView(view: WikiHomeView) {
        this.view = view
    }

    fun detachView() {
        view = null
        // Clearing disposes every subscription added so far, including the three made in init, so
        // events pushed to the observers below no longer reach the view, and a later attachView
        // does not restart them.
        disposables.clear()
    }

    /**
     * Returned as plain Observers so views and adapters can push events without being able to
     * subscribe to the subjects.
     */
    fun retryRequestObserver(): Observer<Boolean> = retrySubject

    fun openRandomObserver(): Observer<Unit> = openRandomSubject

    fun openCuratedItemObserver(): Observer<CuratedWikiItem> = openCuratedItemSubject
}
