/*
 * Registers Koin definitions for the wiki home screen. Most objects live in a scope tied to
 * WikiHomeFragment, while the curated and random-article fetchers and the mapper are plain
 * factories. Every scoped definition reads its inputs from one shared WikiHomeDataProvider, so
 * that provider's fields must be filled before anything else in the scope is resolved. The list
 * adapter wires its delegates to the presenter's signal streams.
 */
package app.di22

import app.analytics.WikiCategoryTracker
import app.analytics.WikiRandomTracker
import com.midelin.app.wiki.search.toparticles.SearchTopArticlesList
import com.squareup.moshi.Moshi
import app.curated.CuratedFetcher
import app.curated.CuratedMapper
import app.curated.RandomArticleFetcher
import app.feed.social.ErrorItemDelegate
import app.feed.social.LoadCardDelegate
import app.list.CategoryListAdapter
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import app.theme.ThemeStyler
import app.toparticles.ApiTopArticlesRequestProvider
import app.toparticles.JsonTopArticlesStorage
import app.toparticles.TopArticlesPrefs
import app.toparticles.TopArticlesRepository
import app.toparticles.TopArticlesRequestProvider
import app.toparticles.TopArticlesStorage
import app.wiki.home.WikiHomeFragment
import app.wiki.home.WikiHomePresenter
import app.ui.adapter.WikiItemDelegate
import app.ui.adapter.WikiRandomDelegate

val module = module {
    scope<WikiHomeFragment> {
        // There is one instance per fragment scope, and it starts empty. Other definitions here
        // read the configuration, interest id, theme and fragment from it.
        scoped<WikiHomeDataProvider> {
            WikiHomeDataProvider()
        }
        scoped { WikiCategoryTracker(get(), get<WikiHomeDataProvider>().interestId) }
        scoped { WikiRandomTracker(get(), get<WikiHomeDataProvider>().interestId) }
        scoped {
            ThemeStyler(get<WikiHomeDataProvider>().theme).apply {
                // The theme is applied to the host activity once, when the styler is first
                // resolved in the scope. requireActivity throws if the fragment is not attached by
                // then.
                applyTheme(get<WikiHomeDataProvider>().fragment.requireActivity(), get<WikiHomeDataProvider>().theme)
            }
        }
        // The request provider and the prefs below are both keyed by the configuration id.
        scoped<TopArticlesRequestProvider> {
            ApiTopArticlesRequestProvider(
                get<WikiHomeDataProvider>().configuration.id,
                get()
            )
        }
        scoped {
            TopArticlesPrefs(
                androidApplication(),
                get<WikiHomeDataProvider>().configuration.id
            )
        }
        scoped<TopArticlesStorage> {
            JsonTopArticlesStorage(get(), get<Moshi>().adapter(SearchTopArticlesList::class.java), get())
        }
        scoped { TopArticlesRepository(get(), get(), get()) }
        scoped { WikiHomePresenter(get<WikiHomeDataProvider>().configuration, get(), get(), get(), get(), get(), get(), get()) }
        scoped {
            // Two items per row, so each column gets half the screen width.
            val columnWidthPixel = androidContext().resources.displayMetrics.widthPixels / 2
            // The delegates take this scoped presenter's signals, so taps and retries in the list
            // reach the same presenter.
            val presenter = get<WikiHomePresenter>()
            CategoryListAdapter(
                listOf(
                    WikiRandomDelegate(presenter.randomTapSignals, get()),
                    WikiItemDelegate(
                        presenter.curatedItemSignals,
                        get(),
                        columnWidthPixel,
                        get(),
                    ),
                    LoadCardDelegate(get()),
                    ErrorItemDelegate(presenter.retrySignals)
                )
            )
        }
    }
    // Factories give a new instance on every lookup and are not tied to the fragment scope.
    factory { CuratedFetcher(get(), get()) }
    factory { CuratedMapper(get()) }
    factory { RandomArticleFetcher(get(), get()) }
}
