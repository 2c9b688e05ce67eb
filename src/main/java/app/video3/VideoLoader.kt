/*
 * Starts loading a video's details on construction and republishes them through two
 * BehaviorSubjects, so late subscribers still get the latest state. Every VideoResult goes to the
 * result subject. Each success is also paired with a pre-roll URL and sent to the data subject.
 * That URL is built only when storage allows a pre-roll and the video type is news and stories.
 */
package app.video3

import app.ads4.AdUrlBuilder
import app.ads4.NewsAndStoriesArticleParams
import app.ads4.PreRollRequestStorage
import app.video.VideoEventDispatcher
import app.video.VideoType
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable

class VideoLoader(
    private val videoType: VideoType,
    private val contentId: String,
    private val contentUrl: String,
    private val videoId: String,
    private val videoUrl: String?,
    private val jwVideoRequester: JwVideoRequester,
    private val videoEventDispatcher: VideoEventDispatcher,
    private val preRollUrlBuilder: AdUrlBuilder,
    private val preRollRequestStorage: PreRollRequestStorage
) {
    private val videoDataSubject = BehaviorSubject.create<VideoData>()
    private val videoResultSubject = BehaviorSubject.create<VideoResult>()

    init {
        videoEventDispatcher.trackingObservable().subscribe()
        loadVideo()
    }

    fun getDispatchedEvents() = videoEventDispatcher.eventStream()

    fun getVideoResultObservable(): Observable<VideoResult> {
        return videoResultSubject
    }

    fun getVideoDataObservable(): Observable<VideoData> {
        return videoDataSubject
    }

    /**
     * Calling loadVideo again pushes new results into the same subjects, replacing their cached
     * latest values.
     */
    fun loadVideo() {
        val videoResults = jwVideoRequester.requestVideoDetails(videoId, videoUrl)
        videoResults
            .filter { it is VideoSuccess }
            .map {
                val videoSuccess = (it as VideoSuccess)
                VideoData(videoSuccess, buildPreRollUrl(videoSuccess.vtags))
            }
            .subscribe { videoDataSubject.onNext(it) }

        videoResults.subscribe { videoResultSubject.onNext(it) }
    }

    private fun buildPreRollUrl(vtags: String): String? {
        return if (preRollRequestStorage.shouldShowPreRoll()) {
            // DISCUSSIONS videos get no pre-roll, even when storage allows one.
            when (videoType) {
                VideoType.NEWS_AND_STORIES ->
                    preRollUrlBuilder.buildUrl(NewsAndStoriesArticleParams(contentUrl, contentId, vtags))
                VideoType.DISCUSSIONS -> null
            }
        } else {
            null
        }
    }
}
