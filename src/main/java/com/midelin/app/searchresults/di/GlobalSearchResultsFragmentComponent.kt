/*
 * Dagger subcomponent that wires the search results screen for one query, one result type and an
 * optional language, all held by the module's constructor. The result type picks an ItemLoader,
 * which feeds GlobalSearchResultsAdapterLoader, which feeds the presenter. The adapter is then
 * built from that presenter's callbacks. Presenter and adapter are both bound to
 * GlobalSearchResultsFragmentScope, so within one component the fragment and every view holder
 * manager share a single presenter. inject must be called with the fragment to fill its fields
 * from these bindings.
 */
package com.midelin.app.searchresults.di

import android.content.Context
import com.midelin.app.interests.data.InterestTheme
import com.midelin.app.management.ComponentSearch
import com.midelin.app.management.ComponentType
import com.midelin.app.management.InterestSelectionInterface
import com.midelin.app.management.adapter.InterestItemManager
import com.midelin.app.management.domain.SelectionStateRepository
import com.midelin.app.search.GlobalSearchTrackingHelper
import com.midelin.app.search.adapter.GlobalSearchArticleManager
import com.midelin.app.search.adapter.GlobalSearchNewsManager
import com.midelin.app.search.domain.GlobalSearchLoader
import com.midelin.app.search.handler.ArticleClickHandler
import com.midelin.app.search.handler.InterestClickHandler
import com.midelin.app.search.handler.NewsAndStoriesClickHandler
import com.midelin.app.searchresults.GlobalSearchResultsFragment
import com.midelin.app.searchresults.GlobalSearchResultsPresenter
import com.midelin.app.searchresults.GlobalSearchResultsType
import com.midelin.app.searchresults.adapter.GlobalSearchResultsAdapterLoader
import com.midelin.app.searchresults.adapter.GlobalSearchResultsStatusItemManager
import com.midelin.app.searchresults.loader.ArticlesLoader
import com.midelin.app.searchresults.loader.FandomsLoader
import com.midelin.app.searchresults.loader.NewsLoader
import com.midelin.app.shared.ConnectionManager
import com.midelin.app.shared.adapter.GenericItemFactory
import com.midelin.app.shared.loader.ItemLoader
import com.midelin.app.shared.ui.ThemeDecorator
import com.midelin.app.theme.ThemeFactory
import com.midelin.app.vignette.Vignette
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.recycler.adapter.Adapter
import com.cydanix.commons.recycler.adapter.GenericItemManager
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.commons.utils.DurationProvider
import app.core.HtmlConverter
import com.cydanix.commons.utils.UrlHelper
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@GlobalSearchResultsFragmentScope
@Subcomponent(
        modules = arrayOf(GlobalSearchResultsFragmentComponent.GlobalSearchResultsFragmentModule::class)
)
/**
 * Subcomponent that builds its graph from GlobalSearchResultsFragmentModule plus whatever the
 * parent graph provides, such as UrlHelper, SchedulerProvider and Vignette.
 */
interface GlobalSearchResultsFragmentComponent {
    /**
     * Holds the per-screen values given at construction, so the providers below can pass them into
     * objects the graph cannot build on its own.
     */
    @Module
    class GlobalSearchResultsFragmentModule(
            private val context: Context,
            private val query: String,
            private val type: GlobalSearchResultsType,
            private val language: String?
    ) {
        /**
         * Unscoped, so each request for an ArticleClickHandler gets a new instance; within one
         * graph only the scoped presenter asks for one, so it is built once.
         */
        @Provides
        fun provideArticleClickHandler(urlHelper: UrlHelper): ArticleClickHandler {
            return ArticleClickHandler(this.context, urlHelper)
        }

        @Provides
        fun provideNewsAndStoriesHandler(): NewsAndStoriesClickHandler {
            return NewsAndStoriesClickHandler(context)
        }

        @Provides
        fun provideInterestClickHandler(): InterestClickHandler {
            return InterestClickHandler(context)
        }

        /**
         * Scoped so the instance passed to provideAdapter is the same one injected into the
         * fragment; without the scope the adapter's callbacks would belong to a different
         * presenter than the fragment drives.
         */
        @Provides
        @GlobalSearchResultsFragmentScope
        fun providePresenter(
                adapterLoader: GlobalSearchResultsAdapterLoader,
                selectionStateRepository: SelectionStateRepository,
                articleClickHandler: ArticleClickHandler,
                newsAndStoriesClickHandler: NewsAndStoriesClickHandler,
                interestClickHandler: InterestClickHandler,
                globalSearchTrackingHelper: GlobalSearchTrackingHelper
        ): GlobalSearchResultsPresenter =
                GlobalSearchResultsPresenter(
                        adapterLoader,
                        selectionStateRepository,
                        articleClickHandler,
                        newsAndStoriesClickHandler,
                        interestClickHandler,
                        globalSearchTrackingHelper,
                        language
                )

        /**
         * A when used as an expression on an enum must cover every value, so a new
         * GlobalSearchResultsType breaks compilation until it gets a branch here. Only the
         * ARTICLES branch forwards the language; FANDOMS and NEWS search without one.
         */
        @Provides
        fun provideItemsLoader(globalSearchLoader: GlobalSearchLoader): ItemLoader =
                when (type) {
                    GlobalSearchResultsType.FANDOMS ->
                        FandomsLoader(query, globalSearchLoader)
                    GlobalSearchResultsType.ARTICLES ->
                        ArticlesLoader(query, language, globalSearchLoader)
                    GlobalSearchResultsType.NEWS ->
                        NewsLoader(query, globalSearchLoader)
                }

        /**
         * The query is passed here as well as into the ItemLoader, so both see the same search
         * text fixed at module creation.
         */
        @Provides
        fun provideGlobalSearchResultsAdapterLoader(
                itemLoader: ItemLoader,
                schedulerProvider: SchedulerProvider,
                connectionManager: ConnectionManager,
                genericItemFactory: GenericItemFactory
        ): GlobalSearchResultsAdapterLoader =
                GlobalSearchResultsAdapterLoader(
                        itemLoader,
                        schedulerProvider,
                        query,
                        connectionManager,
                        genericItemFactory
                )

        /**
         * Scoped so the fragment gets one Adapter for the life of the component, built once from
         * one presenter.
         */
        @Provides
        @GlobalSearchResultsFragmentScope
        fun provideAdapter(
                @GlobalSearchResultsFragmentScope presenter: GlobalSearchResultsPresenter,
                vignette: Vignette,
                themeDecorator: ThemeDecorator,
                durationProvider: DurationProvider,
                spannedParser: HtmlConverter
        ): Adapter {
            // Each manager takes its click or retry callback from the presenter when the adapter
            // is built. The cast requires the presenter to implement InterestSelectionInterface,
            // or it throws here. GenericItemManager needs no presenter callback, only the duration
            // provider.
            val managers = listOf<ViewHolderManager<*>>(
                    InterestItemManager(
                            presenter as InterestSelectionInterface,
                            vignette,
                            ComponentSearch as ComponentType
                    ),
                    GlobalSearchArticleManager(
                            context,
                            presenter.handleGlobalSearchArticleSelected(),
                            vignette,
                            themeDecorator,
                            durationProvider,
                            spannedParser
                    ),
                    GlobalSearchNewsManager(
                            context,
                            presenter.handleGlobalSearchNewsSelected(),
                            vignette,
                            themeDecorator,
                            durationProvider
                    ),
                    GlobalSearchResultsStatusItemManager(presenter.recoverFromErrorCallback()),
                    GenericItemManager(durationProvider)
            )

            return Adapter(managers)
        }

        /**
         * Decorates with the InterestTheme bound just below, so search results use the default
         * theme rather than one taken from a specific interest.
         */
        @Provides
        fun provideThemeDecorator(theme: InterestTheme): ThemeDecorator =
                ThemeDecorator(theme)

        /**
         * Built from the module's context each time it is requested, since it is unscoped.
         */
        @Provides
        fun provideDefaultInterestTheme(): InterestTheme =
                ThemeFactory.getDefaultInterestTheme(context)
    }

    /**
     * Fills the fragment's injected fields, including the scoped presenter and adapter.
     */
    fun inject(fragment: GlobalSearchResultsFragment)
}
