/*
 * Drives the wiki home screen through a WikiHomeView that may be attached or absent. Three
 * PublishSubjects, exposed only as Observers, take retry, curated-tile and random-article taps.
 * The init block wires each one for the presenter's lifetime. fetchCuratedWiki loads on the io
 * scheduler and delivers on main. The tap pipelines live in disposables, while viewDisposables
 * holds only the fetch that detachView cancels. Every view call goes through view?, so events that
 * arrive while detached are dropped.
 */
package app.wiki.home

import app.analytics.WikiCategoryTapEvent
import app.analytics.WikiCategoryTracker
import app.analytics.WikiRandomTracker
import app.article.WikiArticleData
import app.feed4.CategoryPayload
import app.curated.CuratedFetcher
import app.curated.CuratedResult
import app.curated.RandomArticleFetcher
import app.curated.RandomArticleResult
import io.reactivex.subjects.PublishSubject
import com.midelin.core.scheduler.SchedulerProvider
import app.toparticles.TopArticlesRepository
import com.midelin.app.wiki.search.model.Article
import app.analytics4.EventsProvider
import app.ui.extensions.addTo
import com.midelin.app.wiki.WikiConfiguration
import curated.CuratedSpacerItem
import curated.CuratedWikiItem
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable

class WikiHomePresenter(
    private val configuration: WikiConfiguration,
    private val fetchCuratedWikiUseCase: CuratedFetcher,
    private val fetchRandomArticleUseCase: RandomArticleFetcher,
    private val schedulerProvider: SchedulerProvider,
    private val tracker: EventsProvider,
    private val sendWikiCategoryTapEventUseCase: WikiCategoryTracker,
    private val sendWikiRandomTapEventUseCase: WikiRandomTracker,
    topArticlesLoader: TopArticlesRepository,
) {

    /**
     * Exposing the subject as an Observer lets callers push events without being able to
     * subscribe.
     */
    private val retrySubject = PublishSubject.create<Boolean>()
    val retrySignals: Observer<Boolean> = retrySubject

    private val openCuratedItemSubject = PublishSubject.create<CuratedWikiItem>()
    val curatedItemSignals: Observer<CuratedWikiItem> = openCuratedItemSubject

    private val openRandomSubject = PublishSubject.create<Unit>()
    val randomTapSignals: Observer<Unit> = openRandomSubject

    private var view: WikiHomeView? = null

    private val disposables = CompositeDisposable()

    private val viewDisposables = CompositeDisposable()

    /**
     * Loading is shown first. The subscription joins viewDisposables, so detachView cancels a pending
     * fetch.
     */
    fun fetchCuratedWiki() {
        view?.showLoading()

        fetchCuratedWikiUseCase.fetch(configuration.id)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe { result ->
                when (result) {
                    is CuratedResult.Success -> showCuratedWiki(result)
                    is CuratedResult.Error -> view?.showItemError(result.errorItem)
                }
            }
            .addTo(viewDisposables)
    }

    /**
     * These pipelines are created once, at construction, and added to disposables. detachView does
     * not end them, so they keep working across view recreation.
     */
    init {
        // Started at construction for its side effect. Errors become an empty list, and the result
        // is not used here.
        topArticlesLoader.getTopArticles()
            .onErrorReturn(::emptyItemsOnError)
            .subscribeOn(schedulerProvider.io())
            .subscribe()

        openRandomSubject
            .doOnNext {
                // For each tap, before the fetch: the dialog opens, two trackers record the tap,
                // and the tracking subscription joins disposables.
                view?.showLoadingDialog()
                tracker.fandomWikiTracker().trackRandomPage()
                sendWikiRandomTapEventUseCase.track()
                    .subscribeOn(schedulerProvider.io())
                    .subscribe()
                    .addTo(disposables)
            }
            .switchMapSingle {
                // switchMapSingle drops an unfinished fetch when a new tap arrives. For example,
                // two quick taps still give one result, one dismiss and one opened article.
                fetchRandomArticleUseCase.fetch(configuration.id)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.main())
            }
            .subscribe { result ->
                view?.dismissLoadingDialog()
                // The dialog is dismissed for success and error alike, before this branch.
                when (result) {
                    is RandomArticleResult.Success -> {
                        // Domain and id come from the presenter's configuration; title and path
                        // come from the fetched result.
                        val articleData = WikiArticleData(
                            configuration.domain,
                            configuration.id,
                            result.title,
                            result.path,
                        )
                        view?.openArticle(articleData)
                    }

                    is RandomArticleResult.Error -> view?.showError(result.hasConnection)
                }
            }
            .addTo(disposables)

        openCuratedItemSubject
            .doOnNext { curatedWikiItem ->
                tracker.fandomWikiTracker().trackCategoryTile()
                // The tap event carries only the item title.
                sendWikiCategoryTapEventUseCase.track(WikiCategoryTapEvent(curatedWikiItem.title))
                    .subscribeOn(schedulerProvider.io())
                    .subscribe()
                    .addTo(disposables)
            }
            .map { curatedWikiItem ->
                CategoryPayload(
                    curatedWikiItem.title,
                    curatedWikiItem.label,
                    configuration,
                    curatedWikiItem.isTag,
                )
            }
            .subscribe { payload ->
                view?.openCuratedItem(payload)
            }
            .addTo(disposables)

        retrySubject.subscribe {
            // The retry is handed back to the view rather than refetched here; the fragment
            // answers by calling fetchCuratedWiki.
            view?.onRetryRequested()
        }.addTo(disposables)
    }

    fun attachView(view: WikiHomeView) {
        this.view = view
    }

    fun detachView() {
        view = null
        // clear disposes the pending fetch but leaves the container usable for the next attach.
        viewDisposables.clear()
    }

    private fun showCuratedWiki(result: CuratedResult.Success) {
        // A CuratedSpacerItem always leads the list, so N fetched items reach the view as N + 1.
        val itemWithSpacer = listOf(CuratedSpacerItem()) + result.items
        view?.showItems(itemWithSpacer)
    }

    private fun emptyItemsOnError(throwable: Throwable) = emptyList<Article>()
}
