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
import app.topic.UnfollowDialogFactory
import language.LanguageSelectionDialog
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
                fandomId = fandomTitle,
                getGalvoNoUseCase = get(),
                dispatcherProvider = get(),
                interestLanguageProvider = get(),
                fandomFollowStateUseCase = get(),
                followInterestsUseCase = get(),
                interestManagementTracker = get(),
            )
        }

        viewModel {
            GalvoNoNavigationViewModel(
                navigator = get(),
                dispatcherProvider = get()
            )
        }

        scoped { GetGalvoNoUseCase(fandomDetailsStore = get()) }

        scoped { InterestFollowChecker(userSessionManager = get(), followInterestsUseCase = get()) }
        // InterestRepository resolves to the ServiceProvider's interestDetailsRepository.
        scoped<InterestRepository> { get<ServiceProvider>().interestDetailsRepository }

        scoped { ThemeStyler(defaultTheme = get()) }

        // The page's dialogs: the unfollow confirmation and the language picker.
        scoped { UnfollowDialogFactory() }
        scoped { LanguageSelectionDialog() }

        // The second constructor argument is passed positionally as null.
        scoped { FollowEventTracker(eventTrackingManager = get(), eventSource = null) }
    }
}
