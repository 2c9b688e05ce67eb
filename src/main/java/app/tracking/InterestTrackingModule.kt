/*
 * Declares a Koin module for interest tracking. A new follow tracker is built on each request from
 * an InterestTrackingInfo, and a new section tracker is built on each request too. The interests
 * view model takes a listener and an info as parameters and passes the info on when resolving one
 * of its dependencies.
 */
package app.tracking

import app.analytics.FandomSectionTracker
import app.analytics.InterestFollowTracker
import app.di20.ServiceProvider
import app.discussions.DiscussionsTrackingListener
import app.interests.tracking.InterestsViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

private val DEFAULT_MODULE = module {
    factory { (info: InterestTrackingInfo) ->
        InterestFollowTracker(
            get(),
            info.source,
            get<ServiceProvider>().interestsRepository,
            info.fandomId
        )
    }

    factory { FandomSectionTracker(get()) }

    viewModel { (listener: DiscussionsTrackingListener, info: InterestTrackingInfo) ->
        InterestsViewModel(
            listener,
            get { parametersOf("fandom_view") },
            get(),
            get { parametersOf(info) },
            get()
        )
    }
}

fun getModule() = DEFAULT_MODULE
