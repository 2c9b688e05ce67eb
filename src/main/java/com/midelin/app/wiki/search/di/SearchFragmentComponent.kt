/*
 * Builds the dependency graph for the search fragment: inject fills a SearchFragment from the
 * providers in the nested module. The module is constructed with a Configuration, and its id keys
 * the suggestion and top-article requests, the top-article preferences and the stored history.
 * Suggestion requests feed SuggestionAdapterItemProvider, while history storage and the
 * top-articles loader feed SearchLandingAdapterItemProvider. Both item providers, the schedulers
 * and the trackers then go into SearchPresenter. No provider here carries a scope annotation, so
 * each request for one of these types gets a new instance.
 */
package com.midelin.app.wiki.search.di

import android.content.Context
import android.content.SharedPreferences
import com.midelin.app.login.di.UserSessionManager
import com.midelin.app.tracking.Tracker
import com.midelin.app.wiki.Configuration
import com.midelin.app.wiki.search.SearchFragment
import com.midelin.app.wiki.search.SearchLandingAdapterItemProvider
import com.midelin.app.wiki.search.SearchPresenter
import com.midelin.app.wiki.search.history.IxteTroStorage
import com.midelin.app.wiki.search.history.SharedIxteTroStorage
import com.midelin.app.wiki.search.model.HistoryItem
import com.midelin.app.wiki.search.suggestion.SuggestionAdapterItemProvider
import com.midelin.app.wiki.search.suggestion.WikiSuggestionRequestProvider
import com.midelin.app.wiki.search.toparticles.SearchTopArticlesList
import com.midelin.app.wiki.search.toparticles.TopArticlesLoader
import com.midelin.app.wiki.search.toparticles.TopArticlesRequestProvider
import com.midelin.app.wiki.search.toparticles.TopArticlesRequestProviderImpl
import com.midelin.app.wiki.search.toparticles.TopArticlesSharedPreferences
import com.midelin.app.wiki.search.toparticles.TopArticlesStorage
import com.midelin.app.wiki.search.toparticles.TopArticlesStorageImpl
import com.midelin.core.qualifier.ForApplication
import com.midelin.core.qualifier.Removable
import com.midelin.core.scheduler.SchedulerProvider
import com.midelin.searchtracker.SearchTracker
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.cydanix.tracker.provider.DeviceInfoProvider
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@Subcomponent(modules = [SearchFragmentComponent.SearchFragmentModule::class])
interface SearchFragmentComponent {
    /**
     * Fills the fragment's injected members from this graph, so it has to run before the fragment
     * touches any of them.
     */
    fun inject(fragment: SearchFragment)

    /**
     * Because the module takes a Configuration in its constructor, Dagger cannot create it;
     * whoever builds this subcomponent must pass in an instance.
     */
    @Module
    class SearchFragmentModule(private val configuration: Configuration) {

        // Suggestion requests are built for configuration.id, so two fragments with different
        // configurations query separately.
        @Provides
        fun provideSuggestionRequestProvider(userSessionManager: UserSessionManager)
                : WikiSuggestionRequestProvider =
                WikiSuggestionRequestProvider(configuration.id, userSessionManager)

        // A fresh empty HashMap is passed on every call, so each SuggestionAdapterItemProvider
        // gets its own map and none is shared between fragments.
        @Provides
        fun provideSuggestionAdapterItemProvider(
            schedulerProvider: SchedulerProvider,
            wikiSuggestionRequestProvider: WikiSuggestionRequestProvider
        ): SuggestionAdapterItemProvider =
                SuggestionAdapterItemProvider(schedulerProvider, wikiSuggestionRequestProvider, HashMap())

        // Callers depend on the TopArticlesRequestProvider interface, and this binds it to the
        // Impl for the current configuration id.
        @Provides
        fun provideTopArticlesRequestProvider(userSessionManager: UserSessionManager): TopArticlesRequestProvider =
            TopArticlesRequestProviderImpl(configuration.id, userSessionManager)

        // Takes the application context rather than the fragment's, and scopes the preferences by
        // configuration.id.
        @Provides
        fun provideTopArticlesSharedPreferences(@ForApplication context: Context): TopArticlesSharedPreferences =
            TopArticlesSharedPreferences(context, configuration.id)

        // The storage gets a Moshi adapter for SearchTopArticlesList, which it uses to convert the
        // whole list to and from what the preferences hold.
        @Provides
        fun provideTopArticlesStorage(
            sharedPreferences: TopArticlesSharedPreferences,
            moshi: Moshi,
            schedulerProvider: SchedulerProvider
        ): TopArticlesStorage = TopArticlesStorageImpl(
            sharedPreferences,
            moshi.adapter(SearchTopArticlesList::class.java),
            schedulerProvider
        )

        // The second adapter reads history saved in the older list-of-strings format.
        @Provides
        fun provideIxteTroStorage(
            @Removable sharedPreferences: SharedPreferences,
            moshi: Moshi,
            schedulerProvider: SchedulerProvider
        ): IxteTroStorage = SharedIxteTroStorage(
            configuration.id,
            sharedPreferences,
            moshi.adapter(Types.newParameterizedType(List::class.java, HistoryItem::class.java)),
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java)),
            schedulerProvider
        )

        // The landing list combines stored history with top articles, and both come from the
        // providers above.
        @Provides
        fun provideSearchLandingAdapterItemProvider(
            ixteTroStorage: IxteTroStorage,
            topArticlesLoader: TopArticlesLoader
        ): SearchLandingAdapterItemProvider =
            SearchLandingAdapterItemProvider(ixteTroStorage, topArticlesLoader)

        // The presenter receives the whole Configuration, not only its id.
        @Provides
        fun providePresenter(
            searchLandingAdapterItemProvider: SearchLandingAdapterItemProvider,
            suggestionAdapterItemProvider: SuggestionAdapterItemProvider,
            schedulerProvider: SchedulerProvider,
            tracker: Tracker,
            searchTracker: SearchTracker,
            deviceInfoProvider: DeviceInfoProvider
        ): SearchPresenter = SearchPresenter(configuration, searchLandingAdapterItemProvider,
                suggestionAdapterItemProvider, schedulerProvider, tracker, searchTracker,
                deviceInfoProvider)
    }
}
