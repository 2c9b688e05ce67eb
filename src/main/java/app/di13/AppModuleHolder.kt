package app.di13

import com.midelin.app.interest.InterestActivity
import fandom.FandomNavResolver
import fandom.FandomUrlBuilder
import app.interests8.InterestCleanupUseCase
import app.interests8.InterestDetailsLoader
import app.interests8.InterestDetailsMapper
import app.interests8.InterestThemeRepository
import interests.Interest
import app.interests4.InterestTheme
import app.listeners.ListenerRegistry
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.fandom.selectedinterest.InterestTabPresenter
import app.fandom.selectedinterest.SelectedFandomFragment
import app.home.pager.TabTitleHelper
import fandom.home.viewmodel.SelectedFandomViewModel

/**
 * Koin module definition for selected interest.
 */
val appModule = module {
    // Definitions living as long as the interest activity scope
    scope<InterestActivity> {
        scoped { ListenerRegistry() }
        scoped { FandomNavResolver(get()) }
        scoped { InterestDetailsLoader(get(), get()) }
        scoped { InterestDetailsMapper(get(), get()) }
        scoped { InterestThemeRepository(get()) }
        scoped { InterestCleanupUseCase(get(), get()) }
        scoped { InterestStateHolder() }
        // Scoped, so the first lookup in a scope builds the presenter, and interests passed on
        // later lookups there are ignored. Its state comes from this scope's own holder.
        scoped { (interest: Interest) ->
            InterestTabPresenter(
                get<InterestStateHolder>().state(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                interest
            )
        }
    }

    factory { InterestTheme() }
    factory { FandomUrlBuilder() }
    // androidContext() fails unless Koin was started with an Android context.
    factory { TabTitleHelper(get(), androidContext().resources) }

    // Same definitions again, bound to the selected fandom fragment scope
    scope<SelectedFandomFragment> {
        // Each fragment scope gets its own instances, never those of the activity scope.
        scoped { ListenerRegistry() }
        scoped { FandomNavResolver(get()) }
        scoped { InterestDetailsLoader(get(), get()) }
        scoped { InterestDetailsMapper(get(), get()) }
        scoped { InterestThemeRepository(get()) }
        scoped { InterestCleanupUseCase(get(), get()) }
        scoped { InterestStateHolder() }
        // Same rule as the activity scope: one presenter per fragment scope, built with the first
        // interest passed.
        scoped { (interest: Interest) ->
            InterestTabPresenter(
                get<InterestStateHolder>().state(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                interest
            )
        }
        // params.get() takes the first parameter passed at resolution, so resolving without one
        // fails.
        viewModel { params ->
            SelectedFandomViewModel(get(), get(), get(), params.get())
        }
    }
}
