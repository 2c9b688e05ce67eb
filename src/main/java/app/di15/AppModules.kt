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
import kx.x0_2
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

private val appModule = module {
    factory {
        IndexClickTracker(
            analyticsSink = get()
        )
    }
    // Callers must supply the event source as the first parameter. Each tracker resolved below
    // receives that same source.
    viewModel { (source: String) ->
        ScrollDepthTrackingViewModel(
            indexClickTracker = get(),
            schedulerProvider = get(),
            eventSource = source
        )
    }
    // This string must match the one passed to named() in the Explore view model, or the qualified
    // lookup there fails to resolve.
    val trendingFandomsQualifier = named("TRENDING_FANDOMS")
    // The source is fixed here, so this tracker is resolved without parameters. Unqualified
    // lookups never reach it.
    factory(qualifier = trendingFandomsQualifier) {
        FandomClickTracker(
            analyticsSink = get(),
            eventSource = "trending_fandoms"
        )
    }
    // Unqualified FandomClickTracker lookups land here and need a String source in parametersOf,
    // otherwise resolution fails.
    factory { (source: String) ->
        FandomClickTracker(
            analyticsSink = get(),
            eventSource = source
        )
    }
    factory { (source: String) ->
        ArticleShareTracker(
            analyticsSink = get(),
            eventSource = source
        )
    }
    factory { (source: String) ->
        FeedClickTracker(
            analyticsSink = get(),
            source = source
        )
    }
    factory {
        HorizontalScrollEventSender(
            analyticsSink = get(),
        )
    }
    // The two scroll trackers are built inline because they share a type and differ only by
    // container. A Koin lookup by type could not tell them apart.
    viewModel { (source: String) ->
        ExploreTrackingViewModel(
            fandomClickEventTracker = get(parameters = { parametersOf(source) }),
            trendingFandomClickEventTracker = get(
                named("TRENDING_FANDOMS"), null
            ),
            articleShareTracker = get(parameters = { parametersOf(source) }),
            feedClickTracker = get(parameters = { parametersOf(source) }),
            // Follow events from this screen are always attributed to trending fandoms
            followEventTracker = get(parameters = { parametersOf("trending_fandoms") }),
            featuredSectionHorizontalScrollTracker = HorizontalScrollTracker(
                horizontalScrollEventSender = get(),
                schedulerProvider = get(),
                container = "feed_featured"
            ),
            trendingFandomsHorizontalScrollTracker = HorizontalScrollTracker(
                horizontalScrollEventSender = get(),
                schedulerProvider = get(),
                container = "trending_fandoms"
            ),
            schedulerProvider = get(),
        )
    }
    /** Search Tracking */
    factory { (source: String) ->
        SearchBarTracker(
            analyticsSink = get(),
            source = source
        )
    }

    factory { (source: String) ->
        SearchPerformedTracker(
            analyticsSink = get(),
            source = source
        )
    }

    factory { (source: String) ->
        SearchResultClickTracker(
            analyticsSink = get(),
            source = source
        )
    }

    factory { (source: String) ->
        SearchImpressionTracker(
            analyticsSink = get(),
            source = source
        )
    }

    // All four search trackers get the view model's source, so their events share one attribution.
    viewModel { (source: String) ->
        SearchTrackingViewModel(
            dispatcher = x0_2.b(),
            durationConverter = get(),
            searchBarTrackerUseCase = get(parameters = { parametersOf(source) }),
            searchPerformedTrackerUseCase = get(parameters = { parametersOf(source) }),
            searchResultTrackerUseCase = get(parameters = { parametersOf(source) }),
            searchImpressionTrackerUseCase = get(parameters = { parametersOf(source) }),
        )
    }
}

/**
 * Every call returns the same module instance.
 */
fun getModule(): Module {
    return appModule
}
