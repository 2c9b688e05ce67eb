/*
 * Dagger subcomponent for the global search screen, injecting GlobalSearchFragment from a module
 * built around a Context. The module creates one presenter per component instance through the
 * scoped provider. The result-list adapter pulls its callbacks and observers from that presenter,
 * so taps on history, interest, article, news and error rows all flow back to the object the
 * fragment also uses. Click handlers and the default theme decorator are created from the module's
 * context, and ThemeDecorator is built on the default InterestTheme.
 */
package com.midelin.app.search.di

import android.content.Context

import com.midelin.app.ab.search.GlobalSearchAbTestTracker
import com.midelin.app.interests.data.InterestTheme
import com.midelin.app.management.domain.SelectionStateRepository
import com.midelin.app.search.GlobalSearchFragment
import com.midelin.app.search.GlobalSearchPresenter
import com.midelin.app.search.GlobalSearchTrackingHelper
import com.midelin.app.search.adapter.GlobalHistoryItemManager
import com.midelin.app.search.adapter.SummaryResultArticlesManager
import com.midelin.app.search.adapter.SummaryResultInterestsManager
import com.midelin.app.search.adapter.SummaryResultNewsManager
import com.midelin.app.search.domain.GlobalSearchUseCase
import com.midelin.app.search.handler.ArticleClickHandler
import com.midelin.app.search.handler.InterestClickHandler
import com.midelin.app.search.handler.NewsAndStoriesClickHandler
import com.midelin.app.search.history.GlobalSearchHistory
import com.cydanix.tracker.provider.DeviceInfoProvider
import com.midelin.app.shared.adapter.GenericItemFactory
import com.midelin.app.shared.ui.ThemeDecorator
import com.midelin.app.theme.ThemeFactory
import com.midelin.app.vignette.Vignette
import com.midelin.app.wiki.category.adapter.ErrorItemManager
import com.midelin.app.wiki.category.adapter.LoadItemItemManager
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.recycler.adapter.Adapter
import com.cydanix.commons.recycler.adapter.GenericItemManager
import com.cydanix.commons.utils.DurationProvider
import app.core.HtmlConverter
import com.cydanix.commons.utils.UrlHelper

import dagger.Provides
import dagger.Subcomponent

/**
 * The component for GlobalSearch screen
 */
@GlobalSearchFragmentScope
@Subcomponent(modules = arrayOf(GlobalSearchFragmentComponent.GlobalSearchFragmentModule::class))
interface GlobalSearchFragmentComponent {

    /**
     * Fills the fragment's injected members from this graph, including the scoped presenter and a
     * freshly built Adapter.
     */
    fun inject(fragment: GlobalSearchFragment)

    @dagger.Module
    class GlobalSearchFragmentModule(private val context: Context) {
        // Scoped, so within one component instance the fragment and the adapter's managers receive
        // the same presenter.
        @GlobalSearchFragmentScope
        @Provides
        fun providePresenter(
            globalSearchUseCase: GlobalSearchUseCase,
            genericItemFactory: GenericItemFactory,
            schedulerProvider: SchedulerProvider,
            globalSearchHistory: GlobalSearchHistory,
            selectionStateRepository: SelectionStateRepository,
            deviceInfoProvider: DeviceInfoProvider,
            articleClickHandler: ArticleClickHandler,
            interestClickHandler: InterestClickHandler,
            newsAndStoriesClickHandler: NewsAndStoriesClickHandler,
            globalSearchTrackingHelper: GlobalSearchTrackingHelper,
            globalSearchAbTestTracker: GlobalSearchAbTestTracker
        ): GlobalSearchPresenter {
            // Arguments are passed positionally, so their order (deviceInfoProvider before
            // selectionStateRepository) must match the presenter constructor, not the parameter
            // list above.
            return GlobalSearchPresenter(globalSearchUseCase, genericItemFactory, schedulerProvider,
                    globalSearchHistory, deviceInfoProvider, selectionStateRepository, articleClickHandler,
                    interestClickHandler, newsAndStoriesClickHandler, globalSearchTrackingHelper, globalSearchAbTestTracker)
        }

        // Unscoped, so every request builds a new Adapter, while the presenter it wires in is
        // still the single scoped instance.
        @Provides
        fun provideAdapter(
            @GlobalSearchFragmentScope presenter: GlobalSearchPresenter,
            vignette: Vignette,
            themeDecorator: ThemeDecorator,
            durationProvider: DurationProvider,
            schedulerProvider: SchedulerProvider,
            spannedParser: HtmlConverter,
            globalSearchTrackingHelper: GlobalSearchTrackingHelper
        ) :Adapter {
            // Each manager gets its click or retry hooks from the presenter, so row interactions
            // are handled there rather than in the adapter.
            return Adapter(
                 listOf(
                    LoadItemItemManager(),
                    ErrorItemManager(presenter.retryObserver()),
                    GenericItemManager(durationProvider),
                    SummaryResultInterestsManager(presenter.handleSummaryResultInterestsSelected(),
                            presenter, vignette, durationProvider),
                    SummaryResultArticlesManager(presenter.handleSummaryResultArticlesSelected(),
                            presenter.handleGlobalSearchArticleSelected(), vignette, themeDecorator, durationProvider, spannedParser, presenter.showEnglishResultsButton(), globalSearchTrackingHelper),
                    SummaryResultNewsManager(presenter.handleSummaryResultNewsSelected(),
                            presenter.handleGlobalSearchNewsSelected(), vignette, themeDecorator, durationProvider),
                    GlobalHistoryItemManager(presenter.historyItemClickCallback() , durationProvider, schedulerProvider)))
        }

        // Uses the module's Context, so the handler lives as long as the Context passed in when
        // the module was created.
        @Provides
        fun provideArticleClickHandler(urlHelper: UrlHelper) = ArticleClickHandler(context, urlHelper)

        // Uses the same module Context as the other click handlers.
        @Provides
        fun provideNewsAndStoriesHandler() = NewsAndStoriesClickHandler(context)

        // Uses the same module Context as the other click handlers.
        @Provides
        fun provideInterestClickHandler() = InterestClickHandler(context)

        // Receives the default InterestTheme from provideDefaultInterestTheme, since no other
        // InterestTheme is provided here.
        @Provides
        fun provideThemeDecorator(theme: InterestTheme) = ThemeDecorator(theme)

        // Resolves the default interest theme from the module's Context and feeds the
        // ThemeDecorator passed to the article and news managers.
        @Provides
        fun provideDefaultInterestTheme(): InterestTheme = ThemeFactory.getDefaultInterestTheme(context)

    }
}
