/*
 * Declares two Koin modules that wire the search screens. wikiModule ties a chain of search,
 * suggestion, top-article, history and presenter objects to a SearchFragment scope, and coreModule
 * ties presenters and a list adapter to a SearchResultActivity scope. Each scope holds its own
 * SearchParams, and most definitions read the wiki configuration or query from it, either through
 * getWikiConfiguration or directly. Scoped definitions are built once per scope on first lookup,
 * so SearchParams must hold its values before any dependent object is resolved.
 */
package app.di2

import app.di20.ServiceProvider
import app.list.CategoryListAdapter
import app.search.items.FullScreenResultDelegate
import app.search.items.SearchResultDelegate
import app.search.items.SearchResultStatusDelegate
import app.search.items2.HistoryItem
import app.search.loader.SearchRepository
import app.search.results.SearchPagePresenter
import app.search.results.SearchPageSource
import app.search.results.SearchResultsUseCase
import app.search.tracking.SearchTrackingReporter
import app.search2.HistoryTopMerger
import app.search2.SearchFragment
import app.search2.SearchPresenter
import app.search2.SearchResultsPresenter
import app.toparticles.ApiTopArticlesRequestProvider
import app.toparticles.JsonTopArticlesStorage
import app.toparticles.TopArticlesPrefs
import app.toparticles.TopArticlesRepository
import app.toparticles.TopArticlesRequestProvider
import app.toparticles.TopArticlesStorage
import articles.IxteTro
import articles.SharedPrefsIxteTro
import com.midelin.app.wiki.search.SearchResultActivity
import com.midelin.app.wiki.search.toparticles.SearchTopArticlesList
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import search.ApiSearchService
import search.SearchService
import search.SuggestionsRepository

val wikiModule = module {
    // A factory builds a new reporter on every lookup, unlike the scoped bindings that follow.
    factory { SearchTrackingReporter(get(), get(), get()) }
    scope<SearchFragment> {
        // Each fragment scope gets one SearchParams instance, and every getWikiConfiguration call
        // inside this scope reads it.
        scoped { SearchParams() }

        // The cast registers the instance under SearchService, so the get() calls that ask for
        // that type resolve to it.
        scoped { ApiSearchService(getWikiConfiguration().id, get()) as SearchService }

        scoped {
            // A new empty HashMap is passed each time the scope builds this repository.
            SuggestionsRepository(
                get(),
                get(),
                HashMap()
            )
        }

        scoped { ApiTopArticlesRequestProvider(getWikiConfiguration().id, get()) as TopArticlesRequestProvider }

        scoped {
            TopArticlesPrefs(
                androidContext(),
                getWikiConfiguration().id
            )
        }

        // The Moshi adapter is built for SearchTopArticlesList, the type this storage serialises.
        scoped {
            JsonTopArticlesStorage(
                get(),
                get<Moshi>().adapter(SearchTopArticlesList::class.java),
                get()
            ) as TopArticlesStorage
        }

        scoped { TopArticlesRepository(get(), get(), get()) }

        // Two list adapters are built from one Moshi: one for HistoryItem entries and one for
        // plain strings, and the storage receives both.
        scoped {
            val historyType = Types.newParameterizedType(List::class.java, HistoryItem::class.java)
            val oldHistoryType = Types.newParameterizedType(List::class.java, String::class.java)
            val moshi = get<Moshi>()
            val jsonAdapter = moshi.adapter<List<HistoryItem>>(historyType)
            val oldJsonAdapter = moshi.adapter<List<String>>(oldHistoryType)
            // The named("REMOVABLE") qualifier picks that specific binding instead of an
            // unqualified one of the same type.
            SharedPrefsIxteTro(
                getWikiConfiguration().id,
                get(named("REMOVABLE")),
                jsonAdapter,
                oldJsonAdapter,
                get()
            ) as IxteTro
        }

        scoped {
            HistoryTopMerger(
                get(),
                get()
            )
        }

        scoped {
            SearchPresenter(
                getWikiConfiguration(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }
}

val coreModule = module {
    factory { SearchRepository(get()) }
    factory { SearchResultsUseCase(get(), get()) }
    scope<SearchResultActivity> {
        scoped { SearchParams() }
        // Exposes fandomService from ServiceProvider as its own binding, so get() calls for its
        // type inside this scope resolve to it.
        scoped { get<ServiceProvider>().fandomService }
        scoped {
            // The id, domain, query and namespaces are read once when the presenter is built, so
            // later changes to SearchParams do not reach it.
            val searchParams = get<SearchParams>()
            SearchPagePresenter(
                searchParams.configuration.id,
                searchParams.configuration.domain,
                searchParams.query,
                searchParams.configuration.namespaces,
                get(),
                get(),
                get(),
                get()
            ) as SearchPageSource
        }

        scoped {
            val searchParams = get<SearchParams>()
            SearchResultsPresenter(
                searchParams.configuration,
                searchParams.query,
                get(),
                get(),
                get(),
                get(),
                get(),
                get { parametersOf("fandom_view") },
            )
        }

        scoped {
            // The delegates take callbacks from the scoped presenter, so clicks and refreshes
            // reach the same instance the activity scope holds.
            val presenter = get<SearchResultsPresenter>()
            CategoryListAdapter(
                listOf(
                    SearchResultDelegate(presenter.onItemClickListener),
                    SearchResultStatusDelegate(presenter.onRefreshAction),
                    FullScreenResultDelegate(presenter.onRefreshAction),
                )
            )
        }
    }
}

private fun Scope.getSearchParams() = get<SearchParams>()

private fun Scope.getConfigFromScope() = getSearchParams().configuration

/**
 * Resolves SearchParams from whichever scope it is called on and returns its configuration.
 */
fun Scope.getWikiConfiguration() = getConfigFromScope()
