/*
 * Registers the article event view model, which Koin builds with a parameter supplied by the
 * caller.
 */
package app.article.inject

import app.analytics3.ArticleEventTracker
import app.analytics3.BookmarkTracker
import app.article.events.ArticleEventViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val articleViewModelModule: Module = module {

            viewModel {
                // it[0] is the first parameter passed at injection time. Both trackers receive
                // that same value alongside a resolved dependency.
                ArticleEventViewModel(
                        sendArticleEventUseCase = ArticleEventTracker(get(), it[0]),
                        sendArticleBookmarkEventUseCase = BookmarkTracker(get(), it[0]),
                        schedulerProvider = get()
                )
            }
}
