/*
 * Declares a Koin module and exposes it through getModule. It builds the followed-interest id
 * provider on a FollowedInterestApi service made by ServiceProvider. It also creates a new use
 * case on each request and registers the check-followed-fandom view model. Every other get() is
 * resolved from definitions registered elsewhere.
 */
package di

import app.di20.ServiceProvider
import app.interest.CheckForNewlyFollowedFandomsUseCase
import app.interest.followed.FollowedInterestApi
import app.interest.followed.FollowedInterestFromApiIdsProvider
import interest.refresh.presentation.CheckFollowedFandomViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

private val module: Module = module {
    factory { FollowedInterestFromApiIdsProvider(get<ServiceProvider>().createService(FollowedInterestApi::class.java)) }
    factory { CheckForNewlyFollowedFandomsUseCase(get(), get()) }
    viewModel { CheckFollowedFandomViewModel(get(), get(), get()) }
}

fun getModule(): Module = module
