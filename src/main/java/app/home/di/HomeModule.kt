package app.home.di

import app.fandom.RemoteFandomNavResolver
import app.home.domain.HasFollowedInterestsUseCase
import app.session.UserSessionManager
import com.midelin.app.home.HomeActivity
import home.HomeAdapterFactory
import home.HomeAdapterFactoryImpl
import home.presentation.HomeScreenVariantViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val homeModule: Module = module {
    single { RemoteFandomNavResolver(get()) }
    // Everything in this block lives only as long as the HomeActivity scope, while the resolver
    // above is one shared app-wide instance.
    scope<HomeActivity> {
        scoped {
            // The repository comes from the current user session, not from a single built here.
            get<UserSessionManager>().getInterestsRepository()
        }
        scoped {
            HasFollowedInterestsUseCase(
                followStore = get(),
                schedulerProvider = get()
            )
        }
        viewModel {
            HomeScreenVariantViewModel(
                fandomNavResolver = get(),
                schedulerProvider = get(),
                hasFollowedInterestsUseCase = get()
            )
        }
        scoped<HomeAdapterFactory> {
            HomeAdapterFactoryImpl()
        }
    }
}
