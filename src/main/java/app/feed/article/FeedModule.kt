/*
 * Declares the Koin bindings for article viewing and bookmarking, exposed through getAppModule.
 * The rewriter, the bookmark manager and the mapper are factories, built fresh on each request.
 * The rest live in the OriginalWebViewActivity scope, where one OriginalCardHolder supplies the
 * card shared by the bookmark and analytics use cases.
 */
package app.feed.article

import app.analytics4.EventsProvider
import app.article.presentation.ArticleViewModel
import app.bookmark.BookmarkFlowUseCase
import app.bookmark.BookmarkHandleUseCase
import app.bookmark.BookmarkUrlProvider
import app.bookmark.SendArticleViewedEventUseCase
import app.bookmark.SendBookmarkArticleEventUseCase
import app.bookmarks.BookmarkMapper
import app.bookmarks.BookmarksManager
import app.bookmarks.BookmarksPresenter
import com.midelin.app.feed.data.OriginalCard
import com.midelin.app.shared.database.AppDatabase
import com.midelin.app.webview.original.OriginalWebViewActivity
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

private val appModule =
    module {
        factory { MobileUrlRewriter() }
        // DarkModeChecker and the session's MobileUrlRewriter are bound in session.sessionModule.

        factory { BookmarksManager(get<AppDatabase>().draftRemoteApi(), get()) }

        factory { BookmarkMapper(get()) }

        scope<OriginalWebViewActivity> {
            scoped { BookmarksPresenter(get(), get()) }
            scoped { OriginalCardHolder() }
            scoped { BookmarkHandleUseCase(get(), get(), get(), get(), originalCard) }
            scoped { BookmarkFlowUseCase(get(), get()) }
            scoped { BookmarkUrlProvider(get(), originalCard, get()) }
            scoped { SendBookmarkArticleEventUseCase(get(), get(), "article_bookmark_click", originalCard, "article") }
            // Unlike the bookmark event above, this takes the internal webview events channel from
            // EventsProvider.
            scoped { SendArticleViewedEventUseCase(get(), get<EventsProvider>().internalWebviewEvents(), "article_share_click", originalCard, "article") }

            viewModel {
                ArticleViewModel(get(), get(), get(), get(), get(), get())
            }
        }
    }

/**
 * Resolves the scope's single OriginalCardHolder and reads its card when a dependent is built.
 * Each use case therefore captures whatever card the holder has at that moment.
 */
private val Scope.originalCard: OriginalCard
    get() {
        val holder: OriginalCardHolder = get()
        return holder.originalCard
    }

fun getAppModule(): Module {
    return appModule
}
