/*
 * Koin definitions for the home screen: app-wide singles, a HomeActivity scope and a
 * HomeFandomFragment scope. Scoped instances are made on first request and shared until that
 * activity or fragment scope closes, so each screen gets its own use cases while
 * CurrentChosenFandomHolder stays one for the app. The ViewModels declared inside a scope can only
 * be resolved once that scope is open for its activity or fragment.
 */
package app.home.di

import app.fandom.FandomViewFlag
import app.fandom.RemoteFandomNavResolver
import app.fandom.follow.FandomFragmentFactory
import app.fandom.follow.ChosenFandomHolderFactory
import fandom.home.viewmodel.FabEventViewModel
import app.fandom.follow.HomeFandomFragment
import app.fandom.follow.ScopedDefaultFactory
import app.interest.home.CurrentChosenFandomHolder
import app.theme.ThemeStyler
import fandom.home.viewmodel.CarouselFandomsViewModel
import fandom.home.viewmodel.HomeFandomToolbarViewModel
import w6.FollowedFandomMapper
import w6.GetCurrentFallowedFandom
import w6.LoadFollowedFandomsUseCase
import w6.SetCurrentFollowedFandomUseCase
import com.midelin.app.home.domain.IsThereAnyFollowedFandomUseCase
import app.di20.ServiceProvider
import com.midelin.app.home.HomeActivity
import home.HomeAdapterFactory
import home.HomeAdapterFactoryImpl
import home.presentation.HomeScreenVariantViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

val homeModule: Module = module {
    // Also handed out as the FandomViewFlag the Application reads at start.
    single { RemoteFandomNavResolver(get()) } bind FandomViewFlag::class
    scope<HomeActivity> {
        scoped {
            // Re-exposes the ServiceProvider's interests repository under its own type so
            // definitions in this scope can get() it.
            get<ServiceProvider>().interestsRepository
        }
        scoped {
            // Named arguments resolve each dependency by parameter type, from this scope first,
            // then the root definitions.
            IsThereAnyFollowedFandomUseCase(
                interestDao = get(),
                dispatcherProvider = get()
            )
        }
        viewModel {
            HomeScreenVariantViewModel(
                homeScreenVariantHelper = get(),
                dispatcherProvider = get(),
                isThereAnyFollowedFandomUseCase = get()
            )
        }
        scoped<HomeAdapterFactory> {
            HomeAdapterFactoryImpl()
        }
    }
    // One chosen-fandom state for the whole app, shared by the carousel's use cases.
    single<CurrentChosenFandomHolder>(definition = ChosenFandomHolderFactory)
    // The follow button's state, shared by the home screen's fandom pages.
    viewModel { FabEventViewModel(get()) }
    // The editorial first tab: followed-fandom carousel, toolbar and the selected fandom's page.
    scope<HomeFandomFragment> {
        scoped<FandomFragmentFactory>(definition = ScopedDefaultFactory)
        scoped { ThemeStyler(defaultTheme = get()) }
        scoped { FollowedFandomMapper() }
        // Each positional get() resolves by the constructor parameter's type, so the order only
        // matters to the compiler, not to Koin.
        scoped { LoadFollowedFandomsUseCase(get(), get(), get(), get()) }
        scoped { SetCurrentFollowedFandomUseCase(get()) }
        scoped { GetCurrentFallowedFandom(get(), get()) }
        viewModel { CarouselFandomsViewModel(get(), get(), get(), get()) }
        viewModel { HomeFandomToolbarViewModel(get(), get(), get(), get()) }
    }
}
