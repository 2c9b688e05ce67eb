/*
 * Registers Koin bindings for global search, each scoped to a GlobalSearchFragment, so one
 * instance is shared within that scope. A scoped SearchParams holder supplies the query, result
 * type and suggestion to the page source, the results loader and the presenter. The presenter in
 * turn supplies click and reload listeners to the list adapter's delegates, so the bindings
 * resolve in a chain from params to adapter.
 */
package app.search.di2

import app.core.DurationConverter
import app.core.HtmlConverter
import app.emptystate.EmptyStateFactory
import app.globalsearch.GlobalSearchResultsLoader
import app.globalsearch.GlobalSearchStatusDelegate
import app.interest2.InterestDelegate
import app.interests4.InterestTheme
import app.interests5.InterestSelectionStore
import app.interests.presentation.GlobalSearchSource
import app.list.CategoryListAdapter
import app.list.GenericItemAdapter
import app.network.ConnectivityChecker
import app.paging.PageLoader
import com.midelin.core.scheduler.SchedulerProvider
import app.search.adapter.GlobalSearchArticleDelegate
import app.search.adapter.GlobalSearchNewsDelegate
import app.search3.SearchRepository
import app.theme.ThemeStyler
import app.search.SearchTracker
import app.tracking.presentation.SearchTrackingViewModel
import globalsearch.GlobalSearchFragment
import globalsearch.GlobalSearchPresenter
import globalsearch.SearchResultType
import navigation.GlobalSearchNavigator
import navigation.InterestNavigator
import navigation.NewsSearchNavigator
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import search2.ArticleSearchSource
import search2.FandomSearchSource
import search2.NewsSearchSource
import vignette.VignetteUrlBuilder

val searchModule = module {
    // All search dependencies live as long as the GlobalSearchFragment scope
    scope<GlobalSearchFragment> {
        // Mutable holder, one per scope. Query and type must be set on this same instance before
        // the PageLoader, loader or presenter is first resolved, or reading the lateinit fields
        // throws.
        scoped<SearchParams> {
            SearchParams()
        }
        scoped<GlobalSearchNavigator> {
            GlobalSearchNavigator(androidContext(), get())
        }
        scoped<NewsSearchNavigator> {
            NewsSearchNavigator(androidContext())
        }
        scoped<InterestNavigator> {
            InterestNavigator(androidContext())
        }
        scoped<PageLoader> {
            val params = get<SearchParams>()
            // Picks the page source by result type. For example, type NEWS with query "x" gives
            // NewsSearchSource("x", repository), and only ARTICLES also passes the suggestion.
            when(params.type) {
                SearchResultType.FANDOMS -> FandomSearchSource(params.query, get<SearchRepository>())
                SearchResultType.ARTICLES -> ArticleSearchSource(params.query, params.suggestion, get<SearchRepository>())
                SearchResultType.NEWS -> NewsSearchSource(params.query, get<SearchRepository>())
            }
        }
        // Gets the same scoped PageLoader, so results follow the source chosen above, and reads
        // the query once at creation.
        scoped<GlobalSearchResultsLoader> { GlobalSearchResultsLoader(
            get<PageLoader>(),
            get<SchedulerProvider>(),
            get<SearchParams>().query,
            get<ConnectivityChecker>(),
            get<EmptyStateFactory>()
        ) }
        scoped<ThemeStyler> {
            ThemeStyler(get<InterestTheme>())
        }
        scoped<GlobalSearchPresenter> {
            GlobalSearchPresenter(
                get<GlobalSearchResultsLoader>(),
                get<InterestSelectionStore>(),
                get<GlobalSearchNavigator>(),
                get<NewsSearchNavigator>(),
                get<InterestNavigator>(),
                get<SearchTracker>(),
                get<SearchParams>().suggestion,
                get<SearchTrackingViewModel> { parametersOf("global_search") }
            )
        }
        scoped<CategoryListAdapter> {
            // Resolves the presenter first so its click and reload listeners, and the presenter
            // itself for InterestDelegate, are wired into the delegates.
            with(get<GlobalSearchPresenter>()) {
                CategoryListAdapter(listOf(
                        InterestDelegate(this, get<VignetteUrlBuilder>(), GlobalSearchSource),
                        GlobalSearchArticleDelegate(androidContext(), articleClickListener(), get<VignetteUrlBuilder>(), get<ThemeStyler>(), get<DurationConverter>(), get<HtmlConverter>()),
                        GlobalSearchNewsDelegate(androidContext(), newsClickListener(), get<VignetteUrlBuilder>(), get<ThemeStyler>(), get<DurationConverter>()),
                        GlobalSearchStatusDelegate(reloadListener()),
                        GenericItemAdapter(get<DurationConverter>())
                ))
            }
        }
    }
}
