/*
 * Turns a JW video details request into two streams for a player screen: one carries every result
 * state, the other carries successful results paired with an optional pre-roll ad URL.
 * Construction subscribes to the dispatcher's tracking stream and starts the first load, so
 * results can reach the subjects before any view subscribes. Both streams are behavior subjects,
 * so a late subscriber still receives the latest value.
 */
package com.midelin.app.video.jw

import com.midelin.app.ad.prerolls.NewsAndStoriesArticleParams
import com.midelin.app.ad.prerolls.PreRollRequestStorage
import com.midelin.app.ad.prerolls.PreRollUrlBuilder
import com.midelin.app.video.VideoEvent
import com.midelin.app.video.VideoEventDispatcher
import com.midelin.app.video.VideoType

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.BehaviorSubject

class JwPlayerPresenter(
    private val videoType: VideoType,
    private val contentId: String,
    private val contentUrl: String,
    private val videoId: String,
    private val videoUrl: String?,
    private val jwVideoRequester: JwVideoRequester,
    private val videoEventDispatcher: VideoEventDispatcher,
    private val preRollUrlBuilder: PreRollUrlBuilder,
    private val preRollRequestStorage: PreRollRequestStorage
) {
    /**
     * Receives only VideoSuccess results, each paired with its ad URL.
     */
    private val videoPlaySubject: BehaviorSubject<VideoData> = BehaviorSubject.create();
    /**
     * Receives every result, including the loading, error and no-connection states.
     */
    private val videoResultSubject: BehaviorSubject<VideoResult> = BehaviorSubject.create();
    init {
        videoEventDispatcher.trackingObservable().subscribe()
        loadVideoDetails()
    }

    fun videoResultObservable(): Observable<VideoResult> = videoResultSubject

    fun videoEventObserver(): Observer<VideoEvent> = videoEventDispatcher.observer()

    fun videoPlayObservable(): Observable<VideoData> = videoPlaySubject

    fun loadVideoDetails() {
        val verificatedResultObservable = jwVideoRequester.requestVideoDetails(videoId, videoUrl)

        val playerVideoObservable = verificatedResultObservable
            .filter { it is VideoSuccess }
            .map {
                // The cast cannot fail because the filter above lets only VideoSuccess through.
                val verificatedUrisInfo = it as VideoSuccess
                VideoData(verificatedUrisInfo, buildVastUrl(verificatedUrisInfo.vtags))
            }

        playerVideoObservable.subscribe { videoPlaySubject.onNext(it) }
        verificatedResultObservable.subscribe { videoResultSubject.onNext(it) }
    }

    /**
     * Returns null when storage says no pre-roll is due, and null for discussion videos. News and
     * story videos get a URL built from the content URL, content id and the video's tags.
     */
    private fun buildVastUrl(vtags: String): String? {
        if (!preRollRequestStorage.shouldRequestPreRoll()) {
            return null
        }
        return when (videoType) {
            VideoType.DISCUSSIONS -> null
            VideoType.NEWS_AND_STORIES -> preRollUrlBuilder.build(
                NewsAndStoriesArticleParams(
                    contentUrl,
                    contentId,
                    vtags
                )
            )
        }
    }
}
