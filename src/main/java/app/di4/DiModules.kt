/*
 * Registers the discussion tracking components with Koin. Each tracker is a factory with one
 * injected dependency. The tracking view model gets its six constructor arguments from the
 * container. getModule exposes this module, which is otherwise private.
 */
package app.di4

import app.discussions.DiscussionsTrackingViewModel
import app.discussions.threadlist.NeedChangeOnInterestViewModel
import app.discussions.tracking2.ApplyFilterTracker
import app.discussions.tracking2.FabActionTracker
import app.discussions.tracking2.HideDeletedPostsTracker
import app.discussions.tracking2.OpenFilterTracker
import app.discussions.tracking2.PostOpenTracker
import app.discussions.tracking2.SwitchFilterTracker
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

private val module: Module = module {
    // A factory definition, so each resolution builds a new tracker instead of sharing one
    // instance.
    factory { SwitchFilterTracker(get()) }
    factory { ApplyFilterTracker(get()) }
    factory { OpenFilterTracker(get()) }
    factory { FabActionTracker(get()) }
    factory { PostOpenTracker(get()) }
    factory { HideDeletedPostsTracker(get()) }

    // Koin resolves each get() by the type of the matching constructor parameter.
    viewModel { DiscussionsTrackingViewModel(get(), get(), get(), get(), get(), get()) }

    // Shared by the fandom page and its thread list (sharedViewModel), so a thread created from
    // the page reaches the list.
    viewModel { NeedChangeOnInterestViewModel() }
}

val getModule: Module get() = module
