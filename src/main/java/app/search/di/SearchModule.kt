/*
 * Registers the Koin definitions for the global search screen. Definitions inside the
 * GlobalSearchFragment scope are created once per scope instance and shared by everything resolved
 * from that scope. The top-level factory definitions build a new object on every lookup. Because
 * the adapter resolves the scoped presenter, the list's click and toggle listeners are wired to
 * the same presenter instance the fragment uses.
 */
package app.search.di

import app.core.DurationConverter
import app.core.HtmlConverter
import app.core.UrlParser
import app.list.CategoryListAdapter
import app.list.GenericItemAdapter
import app.emptystate.EmptyStateFactory
import app.search.GlobalSearchFragment
import app.search.GlobalSearchPresenter
import app.search.SearchTracker
import app.interests5.InterestViewModelMapper
import app.interests5.InterestsRepository
import app.items2.LoadingDelegate
import app.items2.RetryDelegate
import navigation.GlobalSearchNavigator
import navigation.InterestNavigator
import navigation.NewsSearchNavigator
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import com.midelin.core.scheduler.SchedulerProvider
import app.search.adapter.HistoryItemDelegate
import app.search.adapter.SearchInterestsDelegate
import app.search.adapter.SearchNewsDelegate
import app.search.adapter.SummarySectionDelegate
import app.search3.SearchRepository
import app.search3.SearchViewModel
import app.search4.GlobalSearchHistoryRepository
import app.theme.ThemeStyler
import vignette.VignetteUrlBuilder

/** Global search page. */
val module: Module = module {

    // Definitions scoped to the global search screen.
    scope<GlobalSearchFragment> {

        // Presenter.
        scoped {
            // Each plain get() is resolved by the type of the matching constructor parameter. The
            // eleventh passes "global_search" as a definition parameter, which the definition for
            // that dependency receives when it is built.
            GlobalSearchPresenter(
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
                get(parameters = { parametersOf("global_search") })
            )
        }

        // Adapter.
        scoped {
            // Resolved in the same scope, this is the one scoped presenter, so the listeners
            // created below call back into the fragment's presenter rather than a fresh copy.
            val presenter: GlobalSearchPresenter = get()
            val urlBuilder: VignetteUrlBuilder = get()
            val themeStyler: ThemeStyler = get()
            val htmlConverter: HtmlConverter = get()
            val schedulerProvider: SchedulerProvider = get()
            val durationConverter: DurationConverter = get()
            val searchTracker: SearchTracker = get()
            // The presenter's listener factories and isNonEnglishLocale() are called once, when
            // the adapter is first resolved in this scope, and their results are captured for the
            // adapter's lifetime.
            CategoryListAdapter(
                listOf(
                    LoadingDelegate(),
                    RetryDelegate(presenter.getEnabledObservable()),
                    GenericItemAdapter(durationConverter),
                    SearchInterestsDelegate(presenter.createFandomsClickListener(), presenter, urlBuilder, durationConverter),
                    SummarySectionDelegate(
                        presenter.createFollowToggleListener(),
                        presenter.createArticleClickListener(),
                        urlBuilder,
                        themeStyler,
                        durationConverter,
                        htmlConverter,
                        presenter.isNonEnglishLocale(),
                        searchTracker
                    ),
                    SearchNewsDelegate(presenter.createNewsTabClickListener(), presenter.createNewsClickListener(), urlBuilder, themeStyler, durationConverter),
                    HistoryItemDelegate(presenter.createHistoryClickListener(), durationConverter, schedulerProvider)
                )
            )
        }

        // Navigators receive the Context that was registered with Koin at startup, not the
        // fragment's own context.
        scoped { GlobalSearchNavigator(androidContext(), get()) }
        scoped { NewsSearchNavigator(androidContext()) }
        scoped { InterestNavigator(androidContext()) }

        // Scoped here, so the adapter's delegates share one ThemeStyler per fragment scope.
        scoped { ThemeStyler(get()) }
    }

    // URL parser.
    factory { UrlParser() }

    // View model.
    factory { SearchViewModel(get(), get(), get(), get()) }

    // Like the other factories, a new repository is built on every resolution, so consumers never
    // share one instance.
    factory { SearchRepository(get(), get()) }

    // Empty state factory.
    factory { EmptyStateFactory(androidApplication()) }

    // History repository.
    factory { GlobalSearchHistoryRepository(get(qualifier = named("REMOVABLE")), get()) }

    // Tracker class.
    factory { SearchTracker(get(), get(), get()) }

    // Interest mapper.
    factory { InterestViewModelMapper() }

    // Interest repository.
    factory { InterestsRepository(get(), get()) }
}
