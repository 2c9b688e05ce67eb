package app.di3

import app.analytics2.FollowEventTracker
import app.di20.ServiceProvider
import app.galvono.presentation.GalvoNoNavigationViewModel
import app.galvono.presentation.GalvoNoViewModel
import app.interests7.InterestRepository
import app.theme.ThemeStyler
import fandom.GetGalvoNoUseCase
import fandom.InterestFollowChecker
import galvono.GalvoNoFragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val fandomModule: Module = module {
    // Every definition here lives in the GalvoNoFragment scope, so scoped instances are shared
    // within one fragment scope and dropped when it closes.
    scope<GalvoNoFragment> {
        // Callers must pass fandomTitle as a parameter when obtaining this view model.
        viewModel { (fandomTitle: String) ->
            GalvoNoViewModel(
                fandomTitle = fandomTitle,
                getGalvoNoUseCase = get(),
                schedulerProvider = get(),
                interestLanguageProvider = get(),
                interestFollowChecker = get(),
                interestFollowRepository = get(),
                followEventTracker = get(),
            )
        }

        viewModel {
            GalvoNoNavigationViewModel(
                navigationHandler = get(),
                schedulerProvider = get()
            )
        }

        scoped { GetGalvoNoUseCase(interestRepository = get()) }

        scoped { InterestFollowChecker(serviceProvider = get(), interestFollowRepository = get()) }
        // InterestRepository resolves to whatever the ServiceProvider's getAppSettings returns.
        scoped<InterestRepository> { get<ServiceProvider>().getAppSettings() }

        scoped { ThemeStyler(interestTheme = get()) }

        // The second constructor argument is passed positionally as null.
        scoped { FollowEventTracker(headerSink = get(), null) }
    }
}
