/*
 * Presenter for a wiki category list. Views push clicks, scroll positions, retries and search taps
 * into PublishSubjects exposed as Observers. Subscriptions made in init turn these into navigation
 * calls on the attached view or into requests on the use case. Loaded item lists are moved to the
 * main thread and re-emitted through itemsSubject. All subscriptions share one CompositeDisposable
 * that detachView disposes, so the instance stops reacting after detach.
 */
package com.midelin.app.wiki.category

import com.midelin.app.tracking.Tracker
import com.midelin.app.wiki.Configuration
import com.midelin.app.wiki.article.WikiArticleData
import com.midelin.app.wiki.category.data.CategoryPayload
import com.midelin.app.wiki.category.data.WikiArticleItem
import com.midelin.app.wiki.category.data.WikiCategoryItem
import com.midelin.app.wiki.category.domain.LoadCategoryListUseCase
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.commons.rx.RecyclerPositionInfo

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class WikiCategoryPresenter(configuration: Configuration,
                            private val loadCategoryListUseCase: LoadCategoryListUseCase, schedulerProvider: SchedulerProvider,
                            tracker: Tracker) {
    /**
     * Nullable, and every call on it is null-safe, so navigation events that arrive while no view
     * is attached are dropped.
     */
    private var view: WikiCategoryView? = null
    private val compositeDisposable = CompositeDisposable()

    private val openArticleItemSubject = PublishSubject.create<WikiArticleItem>()
    private val openCategoryItemSubject = PublishSubject.create<WikiCategoryItem>()
    private val itemsSubject = PublishSubject.create<List<AdapterItem>>()
    private val positionEventSubject = PublishSubject.create<RecyclerPositionInfo>()
    private val retryItemSubject = PublishSubject.create<Boolean>()
    private val openSearchSubject = PublishSubject.create<Unit>()

    init {
        // Subscriptions start at construction. Because a PublishSubject does not replay, item
        // lists loaded before anyone subscribes to itemsObservable are missed.
        compositeDisposable.addAll(
                openArticleItemSubject.doOnNext { tracker.wikiTracker().categoryTileClick() }
                        .subscribe {
                            // Combines the configured wiki domain and id with the clicked item's
                            // label and path.
                            val data = WikiArticleData(configuration.domain, configuration.id, it.label, it.path)
                            view?.openArticle(data)
                        },

                openCategoryItemSubject
                        .map { WikiCategoryItem ->
                            CategoryPayload(WikiCategoryItem.title, WikiCategoryItem.label, configuration, false)
                        }
                        .doOnNext { tracker.wikiTracker().categoryTileClick() }
                        .subscribe {
                            view?.openCategory(it)
                        },

                loadCategoryListUseCase.observe()
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.main())
                        .subscribe {
                            itemsSubject.onNext(it)
                        },

                positionEventSubject.filter { it.itemCount > 1 }
                        .filter { positionInfo -> positionInfo.position + 5 >= positionInfo.itemCount }
                        .subscribe {
                            // Requests the next page once the list has more than one item and the
                            // position is within 5 of itemCount. For example, with itemCount 20,
                            // position 15 gives 20 >= 20 and triggers a request, while position 14
                            // gives 19 and does not. Each further scroll event near the end calls
                            // requestData again.
                            loadCategoryListUseCase.requestData()
                        },

                retryItemSubject.subscribe {
                    // The Boolean value is ignored, so any emission triggers recovery.
                    loadCategoryListUseCase.recoverFromError()
                },

                openSearchSubject.subscribe {
                    view?.openSearch(configuration)
                })
    }

    fun openWikiArticleItem(): Observer<WikiArticleItem> = openArticleItemSubject

    fun openWikiCategoryItem(): Observer<WikiCategoryItem> = openCategoryItemSubject

    fun itemsObservable(): Observable<List<AdapterItem>> = itemsSubject

    /**
     * Starts the first load, and its results arrive through itemsObservable.
     */
    fun loadInitData() {
        loadCategoryListUseCase.requestData()
    }

    fun attachView(view: WikiCategoryView) {
        this.view = view
    }

    fun detachView() {
        this.view = null
        // Disposal is permanent, so attaching a view again afterwards gets no events handled.
        compositeDisposable.dispose()
    }

    fun scrollEventsObserver(): Observer<RecyclerPositionInfo> = positionEventSubject

    fun retryObserver(): Observer<Boolean> = retryItemSubject

    fun openSearchObserver(): Observer<Unit> = openSearchSubject
}
