/*
 * Wires the wiki category screen for injection into WikiCategoryActivity. The module is built with
 * a context and a CategoryPayload, and it turns that payload into an item loader, a
 * LoadCategoryListUseCase, a WikiCategoryPresenter and a list Adapter. Data flows from the loader
 * through the use case to the presenter. The adapter's item managers call back into the presenter
 * to open articles or categories and to retry. Every provider except the adapter is scoped, so
 * within one component the presenter handed to the adapter is the instance the activity gets.
 */
package com.midelin.app.wiki.category.di

import android.content.Context

import com.midelin.app.feed.adapter.EmptyStateItemManager
import com.midelin.app.feed.adapter.ErrorCardItemManager
import com.midelin.app.feed.adapter.LoadCardIndicatorItemManager
import com.midelin.app.interest.api.Namespaces
import com.midelin.app.interests.data.InterestTheme
import com.midelin.app.login.di.UserSessionManager
import com.midelin.app.shared.ConnectionManager
import com.midelin.app.shared.ui.ThemeDecorator
import com.midelin.app.theme.ThemeFactory
import com.midelin.app.tracking.Tracker
import com.midelin.app.vignette.Vignette
import com.midelin.app.wiki.WikiConfiguration
import com.midelin.app.wiki.category.WikiCategoryActivity
import com.midelin.app.wiki.category.WikiCategoryPresenter
import com.midelin.app.wiki.category.adapter.ErrorItemManager
import com.midelin.app.wiki.category.adapter.LoadItemItemManager
import com.midelin.app.wiki.category.adapter.WikiArticleItemManager
import com.midelin.app.wiki.category.adapter.WikiCategoryItemManager
import com.midelin.app.wiki.category.data.CategoryPayload
import com.midelin.app.wiki.category.domain.LoadCategoryListUseCase
import com.midelin.app.wiki.category.domain.WikiItemMapper
import com.midelin.app.wiki.category.domain.loader.ArticlesWikiItemLoader
import com.midelin.app.wiki.category.domain.loader.CuratedWikiItemLoader
import com.midelin.app.wiki.category.domain.loader.WikiItemLoader
import com.midelin.core.qualifier.ForApplication
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.recycler.adapter.Adapter

import dagger.Module
import dagger.Provides
import dagger.Subcomponent

/**
 * Objects provided under this scope live as long as the subcomponent, so one presenter and one use
 * case, with its paging state, are shared by everything injected from it.
 */
@WikiCategoryActivityScope
@Subcomponent(modules = [WikiCategoryActivityComponent.WikiCategoryActivityModule::class])
interface WikiCategoryActivityComponent {

    fun inject(fragment: WikiCategoryActivity)

    /**
     * Holds the payload for the whole module, and the providers below read its configuration, id,
     * name or curated flag directly instead of taking them as parameters.
     */
    @Module
    class WikiCategoryActivityModule(
        private val context: Context,
        private val payload: CategoryPayload
    ) {

        @WikiCategoryActivityScope
        @Provides
        fun provideThemeDecorator(@WikiCategoryActivityScope theme: InterestTheme): ThemeDecorator =
            ThemeDecorator(theme)


        // Uses the context handed to the module, not the @ForApplication one, so the default theme
        // is resolved against that context.
        @WikiCategoryActivityScope
        @Provides
        fun provideDefaultInterestTheme(): InterestTheme =
            ThemeFactory.getDefaultInterestTheme(context)

        // Only the payload's configuration reaches the presenter; the use case it drives is the
        // scoped instance below, so every consumer sees the same loading state.
        @WikiCategoryActivityScope
        @Provides
        fun providePresenter(
            loadCategoryListUseCase: LoadCategoryListUseCase,
            schedulerProvider: SchedulerProvider,
            tracker: Tracker
        ) = WikiCategoryPresenter(payload.configuration, loadCategoryListUseCase, schedulerProvider, tracker)

        @WikiCategoryActivityScope
        @Provides
        fun provideLoadCategoryUseCase(
            wikiItemLoader: WikiItemLoader,
            connectionManager: ConnectionManager
        ) =
            LoadCategoryListUseCase(wikiItemLoader, connectionManager)

        // A configuration that is not a WikiConfiguration falls back to Namespaces.default(),
        // which then decides which listed pages count as articles or categories.
        @WikiCategoryActivityScope
        @Provides
        fun provideWikiItemMapper(@ForApplication context: Context,
                                  connectionManager: ConnectionManager) = WikiItemMapper(
            context,
            (payload.configuration as? WikiConfiguration)
                ?.namespaces ?: Namespaces.default(),
            connectionManager
        )

        // A curated tag reads from the curated loader, keyed by configuration id and payload name;
        // every other payload lists articles and needs namespaces to filter them.
        @WikiCategoryActivityScope
        @Provides
        fun provideWikiLoader(
            userSessionManager: UserSessionManager,
            wikiItemMapper: WikiItemMapper
        ): WikiItemLoader =
            when {
                payload.isCuratedTag -> CuratedWikiItemLoader(
                    payload.configuration.id, payload.name,
                    userSessionManager, wikiItemMapper
                )
                else -> {
                    // Uses the same fallback as provideWikiItemMapper, so the loader and the
                    // mapper agree on namespaces for a non-wiki configuration.
                    val namespaces = (payload.configuration as? WikiConfiguration)?.namespaces ?: Namespaces.default()
                    ArticlesWikiItemLoader(
                        payload.configuration.id, payload.name, namespaces,
                        userSessionManager, wikiItemMapper
                    )
                }
            }

        // Unscoped, so each request for Adapter builds a new one, although all its managers
        // receive the scoped presenter and theme decorator.
        @Provides
        fun provideAdapter(
            @WikiCategoryActivityScope presenter: WikiCategoryPresenter,
            @ForApplication context: Context,
            vignette: Vignette,
            @WikiCategoryActivityScope themeDecorator: ThemeDecorator
        ): Adapter {
            // Half the display width in pixels, using integer division; for example, both 1080 px
            // and 1081 px wide displays give 540 px cards.
            val cardWidth = context.resources.displayMetrics.widthPixels / 2
            // The use case emits LoadCard, LoadItem, ErrorCard, ErrorItem and EmptyState alongside
            // the mapped wiki items; both error managers feed the same retry observer, and
            // EmptyStateItemManager gets null.
            val managers = listOf(
                WikiArticleItemManager(
                    presenter.openWikiArticleItem(), vignette, cardWidth, themeDecorator
                ),
                WikiCategoryItemManager(
                    presenter.openWikiCategoryItem(), vignette, cardWidth,
                    themeDecorator
                ),
                LoadCardIndicatorItemManager(themeDecorator),
                LoadItemItemManager(),
                ErrorCardItemManager(presenter.retryObserver()),
                ErrorItemManager(presenter.retryObserver()),
                EmptyStateItemManager(null)
            )
            return Adapter(managers)
        }

    }
}
