/*
 * Dagger subcomponent for the article screen, whose module builds screen-level objects from the
 * Context and ArticleData passed to its constructor. The presenter provider takes the history use
 * case, info loader, URL helper and other graph objects and hands them to ArticlePresenter
 * together with the held articleData. The URL helper is built on a theme provider made from the
 * held context. The history storage is bound to the article's wikiId. Dagger needs a module
 * instance here, not just the class, because the providers read its constructor fields.
 */
package com.midelin.app.wiki.article.di

import android.content.Context
import android.content.SharedPreferences

import com.midelin.app.ad.AdMobHelper
import com.midelin.app.api.articleinfo.ArticleInfoLoader
import com.midelin.app.bookmark.BookmarkTrackerHelper
import com.midelin.app.bookmark.BookmarksManager
import com.midelin.app.login.di.UserSessionManager
import com.midelin.app.shared.ConnectionManager
import com.midelin.app.shared.TimeProvider
import com.midelin.app.shared.darkmode.ApplicationThemeProvider
import com.midelin.app.webview.WebViewUrlHelper
import com.midelin.app.wiki.SaveIxteTroUseCase
import com.midelin.app.wiki.article.ArticleActivity
import com.midelin.app.wiki.article.ArticleData
import com.midelin.app.wiki.article.ArticlePresenter
import com.midelin.app.wiki.search.history.IxteTroStorage
import com.midelin.app.wiki.search.history.SharedIxteTroStorage
import com.midelin.app.wiki.search.model.HistoryItem
import com.midelin.core.qualifier.Removable
import com.midelin.core.scheduler.SchedulerProvider
import com.midelin.gdpr.GdprCookieManager
import com.midelin.gdpr.TrackingDataPreferences
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.cydanix.discussions.post.tags.TagUrlGenerator

import dagger.Module
import dagger.Provides
import dagger.Subcomponent

/**
 * Bindings not provided by ArticleActivityModule, such as SharedPreferences, Moshi or
 * SchedulerProvider, must come from the enclosing graph that creates this subcomponent.
 */
@Subcomponent(modules = arrayOf(ArticleActivityComponent.ArticleActivityModule::class))
interface ArticleActivityComponent {
    /**
     * Fills the activity's injected members from this subcomponent's graph.
     */
    fun inject(activity: ArticleActivity)

    @Module
    class ArticleActivityModule(private val context: Context, private val articleData: ArticleData) {

        // Unscoped, so each request builds a new storage. The @Removable qualifier picks which
        // SharedPreferences binding is used. Two JSON adapters are handed over, one for a list of
        // HistoryItem and one for a list of plain strings.
        @Provides
        fun ixteTroStorage(@Removable sharedPreferences: SharedPreferences,
                                  moshi: Moshi,
                                  schedulerProvider: SchedulerProvider): IxteTroStorage {
            // Class literals lose their generic arguments, so the MutableList<HistoryItem> type is
            // built at runtime so that Moshi knows the element type to parse.
            val historyItemListType = Types.newParameterizedType(MutableList::class.java, HistoryItem::class.java)
            val historyItemAdapter: JsonAdapter<MutableList<HistoryItem>> = moshi.adapter(historyItemListType)

            val oldStringsListType = Types.newParameterizedType(MutableList::class.java, String::class.java)
            val oldHistoryItemAdapter: JsonAdapter<MutableList<String>> = moshi.adapter(oldStringsListType)

            return SharedIxteTroStorage(articleData.wikiId, sharedPreferences, historyItemAdapter, oldHistoryItemAdapter, schedulerProvider)
        }

        // The call passes arguments in a different order from this parameter list, with the GDPR
        // manager and tracking preferences before the use case. When editing, match each argument
        // by position against ArticlePresenter's constructor.
        @Provides
        fun providePresenter(webViewUrlHelper: WebViewUrlHelper, saveIxteTroUseCase: SaveIxteTroUseCase,
                             gdprCookieManager: GdprCookieManager, trackingDataPreferences: TrackingDataPreferences,
                             articleInfoLoader: ArticleInfoLoader, schedulerProvider: SchedulerProvider,
                             tagUrlGenerator: TagUrlGenerator, bookmarksManager: BookmarksManager,
                             timeProvider: TimeProvider, bookmarkTrackerHelper: BookmarkTrackerHelper,
                             adMobHelper: AdMobHelper): ArticlePresenter {
            return ArticlePresenter(articleData, webViewUrlHelper, gdprCookieManager, trackingDataPreferences, saveIxteTroUseCase,
                    articleInfoLoader, schedulerProvider, tagUrlGenerator, bookmarksManager, timeProvider, bookmarkTrackerHelper,
                    adMobHelper)
        }

        // Unscoped, so each injection point gets its own loader.
        @Provides
        fun provideArticleInfoLoader(userSessionManager: UserSessionManager, connectionManager: ConnectionManager): ArticleInfoLoader =
                ArticleInfoLoader(userSessionManager, connectionManager)

        @Provides
        internal fun provideWebViewUrlHelper(applicationThemeProvider: ApplicationThemeProvider): WebViewUrlHelper =
                WebViewUrlHelper(applicationThemeProvider)

        // Built from the module's context and used by provideWebViewUrlHelper above.
        @Provides
        internal fun provideApplicationThemeProvider(): ApplicationThemeProvider = ApplicationThemeProvider(context)
    }
}
