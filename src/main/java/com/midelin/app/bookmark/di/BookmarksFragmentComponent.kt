/*
 * Dagger subcomponent for the bookmarks fragment. Its module, built with a Context, supplies a
 * presenter shared across the scope and a list adapter. The adapter's two bookmark item managers
 * receive click, remove and share callbacks taken from that presenter. A default interest theme
 * feeds the ThemeDecorator that both managers use for placeholders.
 */
package com.midelin.app.bookmark.di

import android.content.Context

import com.midelin.app.bookmark.BookmarkTrackerHelper
import com.midelin.app.bookmark.BookmarksFragment
import com.midelin.app.bookmark.BookmarksManager
import com.midelin.app.bookmark.BookmarksPresenter
import com.midelin.app.bookmark.adapter.NewsAndStoriesBookmarkItemManager
import com.midelin.app.bookmark.adapter.WikiArticleBookmarkItemManager
import com.midelin.app.interests.data.InterestTheme
import com.midelin.app.shared.ConnectionManager
import com.midelin.app.shared.adapter.GenericItemFactory
import com.midelin.app.shared.ui.ThemeDecorator
import com.midelin.app.theme.ThemeFactory
import com.midelin.app.vignette.Vignette
import com.midelin.app.wiki.category.adapter.LoadItemItemManager
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.recycler.adapter.Adapter
import com.cydanix.commons.recycler.adapter.GenericItemManager
import com.cydanix.commons.utils.DateFormatHelper
import com.cydanix.commons.utils.DurationProvider

import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@BookmarksFragmentScope
@Subcomponent(modules = [BookmarksFragmentComponent.BookmarksFragmentModule::class])
interface BookmarksFragmentComponent {

    /**
     * Fills the fragment's injectable members from this component's graph.
     */
    fun inject(fragment: BookmarksFragment)

    /**
     * The Context passed here is used for the default theme and is handed to both bookmark item
     * managers.
     */
    @Module
    class BookmarksFragmentModule(private val context: Context) {

        // Scoped, so one component returns one BookmarksPresenter for every request. That is the
        // same instance whose callbacks provideAdapter wires.
        @Provides
        @BookmarksFragmentScope
        fun providePresenter(
            bookmarksManager: BookmarksManager,
            genericItemFactory: GenericItemFactory,
            schedulerProvider: SchedulerProvider,
            bookmarkTrackerHelper: BookmarkTrackerHelper,
            connectionManager: ConnectionManager
        ) =
            BookmarksPresenter(
                bookmarksManager,
                genericItemFactory,
                schedulerProvider,
                bookmarkTrackerHelper,
                connectionManager
            )

        // Not scoped: each request builds a new Adapter and new item managers. The presenter
        // callback functions are obtained once, when the managers are constructed.
        @Provides
        fun provideAdapter(
            @BookmarksFragmentScope presenter: BookmarksPresenter,
            durationProvider: DurationProvider,
            schedulerProvider: SchedulerProvider,
            vignette: Vignette,
            themeDecorator: ThemeDecorator,
            dateFormatHelper: DateFormatHelper
        ) = Adapter(
            listOf(
                LoadItemItemManager(),
                GenericItemManager(durationProvider),
                NewsAndStoriesBookmarkItemManager(
                    context,
                    presenter.onNewsAndStoriesBookmarkClicked(),
                    presenter.onNewsAndStoriesBookmarkRemoveClicked(),
                    presenter.onNewsAndStoriesBookmarkShareClicked(),
                    durationProvider,
                    schedulerProvider,
                    vignette,
                    dateFormatHelper,
                    themeDecorator
                ),
                WikiArticleBookmarkItemManager(
                    context,
                    presenter.onWikiArticleBookmarkClicked(),
                    presenter.onWikiArticleBookmarkRemoveClicked(),
                    presenter.onWikiArticleBookmarkShareClicked(),
                    durationProvider,
                    schedulerProvider,
                    vignette,
                    dateFormatHelper,
                    themeDecorator
                )
            )
        )

        // Unscoped. Each call wraps the InterestTheme from provideDefaultInterestTheme in a new
        // decorator.
        @Provides
        fun provideThemeDecorator(theme: InterestTheme) = ThemeDecorator(theme)

        @Provides
        fun provideDefaultInterestTheme() = ThemeFactory.getDefaultInterestTheme(context)

        // Anonymous implementation that adds nothing, so only DateFormatHelper's interface
        // defaults apply.
        @Provides
        fun provideDateFormatHelper() = object : DateFormatHelper {}
    }
}
