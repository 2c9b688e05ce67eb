/*
 * Wires the wiki home screen as a fragment-scoped subcomponent. Its module is built from the
 * wiki's configuration, theme and a context, and supplies the theme decorator, top-articles
 * storage, presenter and list adapter. The presenter and the decorator are each created once per
 * component. So the adapter's item managers send clicks and retries to the same presenter, and
 * style cells with the same decorator, as everything else injected here. Top-articles preferences
 * and requests are keyed by the configuration id.
 */
package com.midelin.app.wiki.home.di

import android.content.Context
import com.midelin.app.feed.adapter.ErrorCardItemManager
import com.midelin.app.feed.adapter.LoadCardIndicatorItemManager
import com.midelin.app.interests.data.InterestTheme
import com.midelin.app.login.di.UserSessionManager
import com.midelin.app.shared.ui.ThemeDecorator
import com.midelin.app.tracking.Tracker
import com.midelin.app.vignette.Vignette
import com.midelin.app.wiki.Configuration
import com.midelin.app.wiki.home.WikiHomeFragment
import com.midelin.app.wiki.home.WikiHomePresenter
import com.midelin.app.wiki.home.adapter.CuratedItemManager
import com.midelin.app.wiki.home.adapter.RandomItemManager
import com.midelin.app.wiki.home.domain.FetchCuratedWikiUseCase
import com.midelin.app.wiki.home.domain.FetchRandomArticleUseCase
import com.midelin.app.wiki.search.toparticles.SearchTopArticlesList
import com.midelin.app.wiki.search.toparticles.TopArticlesLoader
import com.midelin.app.wiki.search.toparticles.TopArticlesRequestProvider
import com.midelin.app.wiki.search.toparticles.TopArticlesRequestProviderImpl
import com.midelin.app.wiki.search.toparticles.TopArticlesSharedPreferences
import com.midelin.app.wiki.search.toparticles.TopArticlesStorage
import com.midelin.app.wiki.search.toparticles.TopArticlesStorageImpl
import com.midelin.core.qualifier.ForApplication
import com.midelin.core.scheduler.SchedulerProvider
import com.squareup.moshi.Moshi
import com.cydanix.commons.recycler.adapter.Adapter
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@WikiHomeFragmentScope
@Subcomponent(modules = [WikiHomeFragmentComponent.WikiHomeFragmentModule::class])
interface WikiHomeFragmentComponent {
    /**
     * Fills the fragment's injected fields; call it before the fragment reads them.
     */
    fun inject(wikiHomeFragment: WikiHomeFragment)

    @Module
    class WikiHomeFragmentModule(
        private val configuration: Configuration,
        private val theme: InterestTheme,
        private val context: Context
    ) {

        // Scoped, so the theme is applied once with the module's context and every consumer in
        // this component shares the decorator.
        @Provides
        @WikiHomeFragmentScope
        fun provideThemeDecorator() = ThemeDecorator(theme).apply { setTheme(context, theme) }

        // Top-article requests carry the configuration id together with the user session.
        @Provides
        fun provideTopArticlesRequestProvider(userSessionManager: UserSessionManager): TopArticlesRequestProvider =
            TopArticlesRequestProviderImpl(configuration.id, userSessionManager)

        // Preferences use the application-qualified context and the configuration id, not the
        // module's own context.
        @Provides
        fun provideTopArticlesSharedPreferences(
            @ForApplication context: Context
        ): TopArticlesSharedPreferences = TopArticlesSharedPreferences(context, configuration.id)

        @Provides
        fun provideTopArticlesStorage(
            sharedPreferences: TopArticlesSharedPreferences,
            moshi: Moshi,
            schedulerProvider: SchedulerProvider
        ): TopArticlesStorage {
            // The storage gets a Moshi adapter that converts a SearchTopArticlesList to and from
            // JSON.
            val adapter = moshi.adapter(SearchTopArticlesList::class.java)
            return TopArticlesStorageImpl(sharedPreferences, adapter, schedulerProvider)
        }

        // One presenter per component, so the instance the adapter's observers come from is the
        // one handed to the fragment.
        @Provides
        @WikiHomeFragmentScope
        fun providePresenter(
            fetchUseCase: FetchCuratedWikiUseCase,
            fetchRandomArticleUseCase: FetchRandomArticleUseCase,
            schedulerProvider: SchedulerProvider,
            tracker: Tracker,
            topArticlesLoader: TopArticlesLoader
        ) =
            WikiHomePresenter(
                configuration,
                fetchUseCase,
                fetchRandomArticleUseCase,
                schedulerProvider,
                tracker,
                topArticlesLoader
            )

        // Unscoped, so each request builds a new adapter, but all of them share the scoped
        // presenter and decorator.
        @Provides
        fun provideAdapter(
            @WikiHomeFragmentScope presenter: WikiHomePresenter,
            vignette: Vignette,
            @WikiHomeFragmentScope themeDecorator: ThemeDecorator
        ): Adapter {
            // Curated cells get half the screen width in pixels by integer division: 1080 gives
            // 540, and 1081 also gives 540.
            val width = context.resources.displayMetrics.widthPixels / 2

            // There is one manager each for random-article, curated, loading and error items. The
            // random, curated and error managers report opens and retries to the presenter's
            // observers.
            return Adapter(
                listOf(
                    RandomItemManager(
                        presenter.openRandomObserver(),
                        themeDecorator
                    ),
                    CuratedItemManager(
                        presenter.openCuratedItemObserver(),
                        vignette,
                        width,
                        themeDecorator
                    ),
                    LoadCardIndicatorItemManager(themeDecorator),
                    ErrorCardItemManager(presenter.retryRequestObserver())
                )
            )
        }
    }
}
