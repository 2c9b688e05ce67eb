/*
 * Drives the search results screen for one fixed query. Results from the loader are pushed into a
 * BehaviorSubject that the screen observes, and taps on results are tracked and then routed to the
 * attached view. The subject starts with an empty list and keeps the latest one, so a new
 * subscriber to itemsObservable gets the current items at once. The view is set from outside, and
 * calls made while it is null are skipped, though tracking still runs. onDestroy ends any pending
 * loads.
 */
package com.midelin.app.wiki.search

import com.midelin.app.tracking.Tracker
import com.midelin.app.wiki.Configuration
import com.midelin.app.wiki.WikiConfiguration
import com.midelin.app.wiki.article.SearchTrackingData
import com.midelin.app.wiki.search.model.SearchResultItem
import com.midelin.app.wiki.search.result.ResultsLoader
import com.midelin.core.scheduler.SchedulerProvider
import com.midelin.searchtracker.SearchTracker
import com.midelin.searchtracker.model.ResultClicked
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.tracker.provider.DeviceInfoProvider

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class SearchResultPresenter(
        private val configuration: Configuration,
        private val query: String,
        private val resultsLoader: ResultsLoader,
        private val schedulerProvider: SchedulerProvider,
        private val tracker: Tracker,
        private val searchTracker: SearchTracker,
        private val deviceInfoProvider: DeviceInfoProvider) {

    var view: SearchResultView? = null

    private val disposable = CompositeDisposable()
    private val itemsSubject = BehaviorSubject.createDefault<List<AdapterItem>>(emptyList())

    fun loadInitData() {
        view?.displayQuery(query)
        // Loads run on the io scheduler. Each emitted list replaces the subject's latest value
        // rather than being added to it.
        resultsLoader.request()
                .subscribeOn(schedulerProvider.io())
                .subscribe { items -> itemsSubject.onNext(items) }
                .addTo(disposable)
    }

    fun loadNextPage() {
        resultsLoader.request()
                .subscribeOn(schedulerProvider.io())
                .subscribe { items -> itemsSubject.onNext(items) }
                .addTo(disposable)
    }

    fun itemsObservable(): Observable<List<AdapterItem>> {
        // observeOn delivers item lists on the main scheduler, so subscribers can update the view
        // directly.
        return itemsSubject.subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
    }

    fun itemClickCallback(): (SearchResultItem, Int) -> Unit = { item: SearchResultItem, position: Int ->
        trackResultClick(item, position)
        tracker.searchTracker().resultItemOpen(position)
        if (item.isCategory) {
            view?.openCategory(configuration, item)
        } else {
            // trackingData stays null when the search tracker has no current id for this query,
            // and the article then opens without it.
            val currentId = searchTracker.getCurrentId(query)
            val trackingData = currentId?.let { SearchTrackingData(query, it) }
            view?.openArticle(configuration, item, trackingData)
        }
    }

    fun retryClickCallback(): (Unit) -> Unit = { _: Unit ->
        resultsLoader.request(true).subscribe { itemsSubject.onNext(it) }.addTo(disposable)
    }

    fun onDestroy() {
        // clear cancels pending load subscriptions but leaves the container usable, so loads
        // started later are still tracked.
        disposable.clear()
    }

    private fun trackResultClick(searchResultItem: SearchResultItem, position: Int) {
        if (configuration !is WikiConfiguration) return

        val type = if (searchResultItem.isCategory) "category" else "article"
        val title = searchResultItem.title
        // Ids that do not parse as an Int end tracking without an event: "42" gives 42, while
        // "a42" returns here.
        val id = searchResultItem.id.toIntOrNull() ?: return
        val hasThumbnail = searchResultItem.imageUrl != null
        val wikiId = configuration.id
        val wikiDomain = configuration.domain
        val event = ResultClicked(type, id, title, position, hasThumbnail)
        searchTracker.trackResultClick(query, event, deviceInfoProvider.getDeviceUuid(), wikiId, wikiDomain)
    }
}
