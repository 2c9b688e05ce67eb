/*
 * Builds the graph for the search results activity for one Configuration and one query string,
 * both passed to the module's constructor. The loader, presenter, search tracker and adapter are
 * annotated with SearchResultActivityScope, so each exists once per component instance. That
 * single SearchTracker is shared by the results loader and the presenter. The adapter's item
 * managers take their click and retry callbacks from that same scoped presenter, so row events
 * reach the presenter the activity holds.
 */
package com.midelin.app.wiki.search.di

import com.midelin.app.api.MobileFandomService
import com.midelin.app.interest.api.Namespaces
import com.midelin.app.login.di.UserSessionManager
import com.midelin.app.shared.ConnectionManager
import com.midelin.app.tracking.Tracker
import com.midelin.app.wiki.Configuration
import com.midelin.app.wiki.WikiConfiguration
import com.midelin.app.wiki.search.SearchResultActivity
import com.midelin.app.wiki.search.SearchResultPresenter
import com.midelin.app.wiki.search.adapter.SearchResultFooterItemManager
import com.midelin.app.wiki.search.adapter.SearchResultFullScreenItemManager
import com.midelin.app.wiki.search.adapter.SearchResultItemManager
import com.midelin.app.wiki.search.result.LoadSearchResultsUseCase
import com.midelin.app.wiki.search.result.ResultsLoader
import com.midelin.app.wiki.search.result.WikiResultsLoader
import com.midelin.core.scheduler.SchedulerProvider
import com.midelin.searchtracker.SearchTracker
import com.midelin.searchtracker.api.SearchTrackerApi
import com.squareup.moshi.Moshi
import com.cydanix.commons.recycler.adapter.Adapter
import com.cydanix.tracker.provider.DeviceInfoProvider
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@Subcomponent(modules = [(SearchResultActivityComponent.SearchResultActivityModule::class)])
@SearchResultActivityScope
interface SearchResultActivityComponent {
    /**
     * Fills the activity's injected members, including the scoped presenter and adapter, from this
     * component.
     */
    fun inject(activity: SearchResultActivity)

    @Module
    class SearchResultActivityModule(private val configuration: Configuration, private val query: String) {

        // This provider is unscoped, so every request asks the session manager for its service
        // again.
        @Provides
        fun provideMobileFandomService(userSessionManager: UserSessionManager): MobileFandomService = userSessionManager.mobileFandomService()

        // Configurations other than a wiki search the default namespaces.
        @SearchResultActivityScope
        @Provides
        fun provideResultsLoader(
            loadSearchResultsUseCase: LoadSearchResultsUseCase,
            connectionManager: ConnectionManager,
            @SearchResultActivityScope searchTracker: SearchTracker,
            deviceInfoProvider: DeviceInfoProvider
        ): ResultsLoader = if (configuration is WikiConfiguration) WikiResultsLoader(
                configuration.id,
                configuration.domain,
                query,
                configuration.namespaces,
                loadSearchResultsUseCase,
                connectionManager,
                searchTracker,
                deviceInfoProvider
        ) else WikiResultsLoader(
                configuration.id,
                configuration.domain,
                query,
                Namespaces.default_(),
                loadSearchResultsUseCase,
                connectionManager,
                searchTracker,
                deviceInfoProvider
        )

        // Scoped, so the activity and provideAdapter receive the same presenter and the same
        // ResultsLoader built from this module's query.
        @SearchResultActivityScope
        @Provides
        fun provideSearchResultPresenter(
            resultsLoader: ResultsLoader,
            schedulerProvider: SchedulerProvider,
            tracker: Tracker,
            @SearchResultActivityScope searchTracker: SearchTracker,
            deviceInfoProvider: DeviceInfoProvider
        ): SearchResultPresenter =
        SearchResultPresenter(configuration, query, resultsLoader, schedulerProvider, tracker, searchTracker, deviceInfoProvider)

        // Scoped, so the loader and the presenter share this one tracker for the component's
        // lifetime.
        @SearchResultActivityScope
        @Provides
        fun provideSearchTracker(searchTrackerApi: SearchTrackerApi, moshi: Moshi, schedulerProvider: SchedulerProvider): SearchTracker {
            return SearchTracker(searchTrackerApi, moshi, schedulerProvider)
        }

        @SearchResultActivityScope
        @Provides
        fun provideAdapter(@SearchResultActivityScope presenter: SearchResultPresenter): Adapter {
            // The footer and the full-screen item managers both use retryClickCallback, so a retry
            // from either ends in the same presenter handler, while ordinary rows use
            // itemClickCallback.
            val itemManagers = listOf(SearchResultItemManager(presenter.itemClickCallback()),
                    SearchResultFooterItemManager(presenter.retryClickCallback()),
                    SearchResultFullScreenItemManager(presenter.retryClickCallback()))
            // Scoped like the presenter, so the adapter and its callbacks stay tied to one
            // presenter for as long as the component lives.
            return Adapter(itemManagers)
        }
    }
}
