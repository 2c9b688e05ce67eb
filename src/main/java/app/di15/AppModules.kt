/*
 * Registers the app's analytics trackers and tracking view models with Koin so they can be
 * resolved by type at runtime. Most trackers are factories that take the screen's source string as
 * a parameter, and each tracking view model passes its own source down to the trackers it
 * resolves. Callers must supply that string when they resolve a parameterized definition, or the
 * destructuring of the parameters fails.
 */
package app.di15

import app.analytics6.ArticleShareTracker
import app.analytics6.FandomClickTracker
import app.analytics6.FeedClickTracker
import app.analytics6.HorizontalScrollEventSender
import app.analytics6.HorizontalScrollTracker
import app.analytics6.IndexClickTracker
import app.analytics6.SearchBarTracker
import app.analytics6.SearchImpressionTracker
import app.analytics6.SearchPerformedTracker
import app.analytics6.SearchResultClickTracker
import app.tracking.presentation.ExploreTrackingViewModel
import app.tracking.presentation.ScrollDepthTrackingViewModel
import app.tracking.presentation.SearchTrackingViewModel
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin tells definitions apart by type plus qualifier, so the several unqualified factories below
 * can coexist because each builds a different class.
 */
private val appModule = module {
    // Factory scope gives a fresh instance on every resolution, so trackers hold no shared state
    // between screens.
    factory {
        IndexClickTracker(
            eventTrackingManager = get()
        )
    }
    // The caller's source string becomes the event name, so one definition serves every screen
    // that tracks scroll depth.
    viewModel { (source: String) ->
        ScrollDepthTrackingViewModel(
            sendEventUseCase = get(),
            schedulerProvider = get(),
            eventName = source
        )
    }
    // Koin named qualifiers compare by their string, so the named("TRENDING_FANDOMS") lookup in
    // the explore view model reaches this same definition.
    val trendingFandomsQualifier = named("TRENDING_FANDOMS")
    factory(qualifier = trendingFandomsQualifier) {
        FandomClickTracker(
            eventTrackingManager = get(),
            sourceScreen = "trending_fandoms"
        )
    }
    // This unqualified variant coexists with the qualified one above; resolving FandomClickTracker
    // without a qualifier lands here and needs a source parameter.
    factory { (source: String) ->
        FandomClickTracker(
            eventTrackingManager = get(),
            sourceScreen = source
        )
    }
    factory { (source: String) ->
        ArticleShareTracker(
            eventTrackingManager = get(),
            sourceScreen = source
        )
    }
    factory { (source: String) ->
        FeedClickTracker(
            eventTrackingManager = get(),
            sourceScreen = source
        )
    }
    factory {
        HorizontalScrollEventSender(
            eventTrackingManager = get(),
        )
    }
    // The two scroll trackers are built inline rather than registered, and each gets its own event
    // sender from the factory, differing only in eventSource.
    viewModel { (source: String) ->
        ExploreTrackingViewModel(
            sendClickOnFandomUseCase = get(parameters = { parametersOf(source) }),
            sendClickTrendingFandomUseCase = get(
                named("TRENDING_FANDOMS"), null
            ),
            sendShareEventUseCase = get(parameters = { parametersOf(source) }),
            sendFeedClickEventUseCase = get(parameters = { parametersOf(source) }),
            // Follow events from this screen are always attributed to trending fandoms
            interestTracker = get(parameters = { parametersOf("trending_fandoms") }),
            sendFeaturedScrollEventUseCase = HorizontalScrollTracker(
                sendHorizontalScrollEvent = get(),
                schedulerProvider = get(),
                eventSource = "feed_featured"
            ),
            sendTrendingScrollEventUseCase = HorizontalScrollTracker(
                sendHorizontalScrollEvent = get(),
                schedulerProvider = get(),
                eventSource = "trending_fandoms"
            ),
            schedulerProvider = get(),
        )
    }
    /** Search Tracking */
    factory { (source: String) ->
        SearchBarTracker(
            eventTrackingManager = get(),
            eventSource = source
        )
    }

    // Each search tracker takes the same source string, so all search events from one screen share
    // an attribution.
    factory { (source: String) ->
        SearchPerformedTracker(
            eventTrackingManager = get(),
            eventSource = source
        )
    }

    factory { (source: String) ->
        SearchResultClickTracker(
            eventTrackingManager = get(),
            eventSource = source
        )
    }

    factory { (source: String) ->
        SearchImpressionTracker(
            eventTrackingManager = get(),
            eventSource = source
        )
    }

    // The dispatcher is fixed to IO here rather than resolved, so it cannot be swapped through
    // Koin.
    viewModel { (source: String) ->
        SearchTrackingViewModel(
            dispatcher = Dispatchers.IO,
            durationProvider = get(),
            sendSearchBarClickEventUseCase = get(parameters = { parametersOf(source) }),
            sendSearchPerformedEventUseCase = get(parameters = { parametersOf(source) }),
            sendSearchResultClickEventUseCase = get(parameters = { parametersOf(source) }),
            sendSearchImpressionEventUseCase = get(parameters = { parametersOf(source) }),
        )
    }
}

/**
 * Every call returns the same module object.
 */
fun getModule(): Module {
    return appModule
}
