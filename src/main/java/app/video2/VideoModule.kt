package app.video2

import app.ads4.AdUrlBuilder
import app.video.ApiKeys
import app.video.VideoEventDispatcher
import app.video.VideoTracker
import app.video3.JwPlaylistService
import app.video3.JwVideoRequester
import app.video3.VideoLoader
import com.midelin.app.video.JwPlayerActivity
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The [Module] definition for the video-related components.
 */
val module: Module = module {
    // A new requester is built on every injection.
    factory {
        // The playlist service is created from the Retrofit instance named "JwPlayer".
        JwVideoRequester(
            jwService = get<Retrofit>(named("JwPlayer")).create(JwPlaylistService::class.java),
            connectionManager = get(),
            schedulerProvider = get()
        )
    }
    factory { ApiKeys() }
    // The video id and the video title are passed as parameters.
    factory { VideoTracker(get(), it[0], it[1]) }

    // Beans below live and die with the player activity's scope.
    scope<JwPlayerActivity> {
        playerScopeDefinition()
    }
}

/**
 * Sets up the player scope definitions. This function configures all beans that have the
 * same lifecycle as the Player Activity.
 */
private fun ScopeDSL.playerScopeDefinition() {
    // There is one instance per player activity scope, and every scoped bean below reads this same
    // object.
    scoped { VideoInfo() }
    // Id and title are read once, when the tracker is first resolved, so VideoInfo must be filled
    // before that.
    scoped { VideoTracker(get(), getVideoInfo().videoId, getVideoInfo().videoTitle) }
    scoped { VideoEventDispatcher(tracker = get()) }
    scoped { AdUrlBuilder(true, get(), get()) }
    scoped {
        // The loader receives the field values at creation, so reassigning VideoInfo fields
        // afterwards does not reach it.
        val videoInfo = getVideoInfo()
        VideoLoader(
            videoType = videoInfo.videoType,
            contentId = videoInfo.contentId,
            contentUrl = videoInfo.contentUrl,
            videoId = videoInfo.videoId,
            videoUrl = videoInfo.videoUrl,
            jwVideoRequester = get(),
            videoEventDispatcher = get(),
            preRollUrlBuilder = get(),
            preRollRequestStorage = get()
        )
    }
}

/**
 * Retrieves the [VideoInfo] of the current scope.
 */
private fun Scope.getVideoInfo(): VideoInfo = get()
