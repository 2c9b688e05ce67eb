/*
 * Plays one YouTube video full screen in a YouTubePlayerView and reports its playback to a
 * VideoTracker. In onCreate the player is initialized with an API key, and the player it returns
 * is kept in a field. A 500 ms timer reads that field to report progress, and the listeners set in
 * playVideo turn player events into tracker calls. The field is null until initialization
 * succeeds, and onDestroy disposes the subscriptions before it releases the player.
 */
package com.midelin.app.video

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.midelin.core.scheduler.SchedulerProvider
import app.ui.extensions.EMPTY
import app.ui.extensions.getStringExtraOrFinish
import app.ui.extensions.getStringExtraOrThrow
import app.ui.extensions.isLandscape
import app.ui.extensions.setLightStatusBar
import app.video.ApiKeys
import app.video.VideoTracker
import com.midelin.app.R
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubeIntents
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import com.jakewharton.rxbinding3.view.systemUiVisibilityChanges

class YoutubePlayerActivity : YouTubeBaseActivity() {

    /**
     * Created lazily on first use from the intent's video id and title. The title falls back to
     * String.EMPTY when missing, while the id is read with getStringExtraOrThrow.
     */
    private val videoTracker: VideoTracker by inject {
        parametersOf(
            intent.getStringExtraOrThrow(videoIdKey),
            intent.getStringExtra(videoTitleKey) ?: String.EMPTY
        )
    }
    private val apiKeyProvider: ApiKeys by inject()
    private val schedulers: SchedulerProvider by inject<SchedulerProvider>()
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Set only in onInitializationSuccess, so every use goes through a null check, and timer ticks
     * before initialization do nothing.
     */
    private var player: YouTubePlayer? = null
    private lateinit var videoId: String

    /**
     * Passes only visibility values whose SYSTEM_UI_FLAG_FULLSCREEN bit is clear. For example, 0
     * passes and a value with that flag set is dropped.
     */
    private object SystemUiVisibilityFilter : (Int) -> Boolean {
        override fun invoke(visibility: Int): Boolean = (visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0
    }

    /**
     * Reapplies the status bar style on rotation, since isLandscape may have changed.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        window.setLightStatusBar(isLandscape)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_youtube)

        videoId = getStringExtraOrFinish(intent, EXTRA_VIDEO_ID)
        intent.getStringExtra(VIDEO_TITLE) ?: String.EMPTY
        window.setLightStatusBar(isLandscape)

        // Initialization reports back through the listener below, so nothing here can rely on
        // player being set.
        findViewById<YouTubePlayerView>(R.id.youtube_player).initialize(
            apiKeyProvider.getFirstApiKey(),
            object : YouTubePlayer.OnInitializedListener {
                override fun onInitializationSuccess(
                    provider: YouTubePlayer.Provider,
                    youTubePlayer: YouTubePlayer,
                    restored: Boolean
                ) {
                    // Assigned before playVideo, because playVideo works through player?.apply and
                    // would do nothing while player is null.
                    player = youTubePlayer
                    // On a fresh start the video is loaded and the listeners are attached. A
                    // restored player only goes back to full screen and resumes.
                    if (!restored) {
                        playVideo(videoId)
                        youTubePlayer.setFullscreen(true)
                    } else {
                        youTubePlayer.setFullscreen(true)
                        youTubePlayer.play()
                    }
                }

                override fun onInitializationFailure(provider: YouTubePlayer.Provider, result: YouTubeInitializationResult) {
                    // Failure only shows a toast, and the activity stays open.
                    Toast.makeText(baseContext, R.string.video_error, Toast.LENGTH_LONG).show()
                }
            })

        // Both subscriptions live in disposables, which onDestroy clears.
        disposables.addAll(
            window.decorView.systemUiVisibilityChanges()
                .filter(SystemUiVisibilityFilter)
                .subscribe { window.setLightStatusBar(isLandscape) },
            io.reactivex.Observable.interval(500, TimeUnit.MILLISECONDS)
                .observeOn(schedulers.main())
                .subscribe {
                    player?.run {
                        try {
                            // Ticks with a duration of 0 are skipped, so no progress is sent until
                            // the duration is above zero.
                            if (durationMillis > 0) {
                                videoTracker.trackProgress(currentTimeMillis.toLong(), durationMillis.toLong())
                            }
                        } catch (e: IllegalStateException) {
                            // the player is not in a state to report progress; skip this tick
                        }
                    }
                }
        )

        // A null bundle means a first launch rather than a recreation, so trackLoad is recorded
        // once per opening and not again on rotation.
        if (bundle == null) {
            videoTracker.trackLoad()
        }
    }

    override fun onDestroy() {
        // Disposed before player?.release() so no tick reaches the player during teardown.
        disposables.clear()

        player?.release()
        super.onDestroy()
    }

    /**
     * Connects player events to the tracker. Ad start and pause both count as a pause, video start
     * as a resume, and stop as the end.
     */
    private fun playVideo(videoId: String) {
        player?.apply {
            setFullscreenControlFlags(8)
            setShowFullscreenButton(false)
            loadVideo(videoId)
            setPlayerStateChangeListener(object : YouTubePlayer.PlayerStateChangeListener {
                override fun onLoading() {}
                override fun onAdStarted() {
                    videoTracker.trackPause()
                }

                override fun onError(error: YouTubePlayer.ErrorReason) {
                    when (error) {
                        // Only NOT_PLAYABLE hands the video over to the YouTube app's play intent and
                        // closes this screen. Other errors are ignored.
                        YouTubePlayer.ErrorReason.NOT_PLAYABLE -> {
                            // Records the replay before handing off, because finish() closes this
                            // screen right after.
                            videoTracker.trackReplay()
                            val intent = YouTubeIntents.createPlayVideoIntent(this@YoutubePlayerActivity, videoId)
                            startActivity(intent)
                            this@YoutubePlayerActivity.finish()
                        }
                        else -> {
                        }
                    }
                }

                override fun onVideoStarted() {
                    videoTracker.trackResume()
                }

                override fun onVideoEnded() {}

                override fun onLoaded(id: String) {}
            })
            setPlaybackEventListener(object : YouTubePlayer.PlaybackEventListener {
                override fun onPlaying() {}

                override fun onBuffering(state: Boolean) {}

                override fun onStopped() {
                    videoTracker.trackEnd()
                }

                override fun onPaused() {
                    videoTracker.trackPause()
                }

                override fun onSeekTo(reason: Int) {}
            })
        }
    }

    companion object {

        private const val EXTRA_VIDEO_ID = "videoId"

        private const val VIDEO_TITLE = "videoTitle"

        val videoIdKey get() = EXTRA_VIDEO_ID

        val videoTitleKey get() = VIDEO_TITLE

        /**
         * FLAG_ACTIVITY_NEW_TASK lets this intent be started from a Context that is not an
         * Activity. The extras use the same keys that onCreate and the videoTracker injection
         * read.
         */
        fun createIntent(context: Context, videoId: String, title: String): Intent {
            return Intent(context, YoutubePlayerActivity::class.java)
                .putExtra(videoIdKey, videoId)
                .putExtra(videoTitleKey, title)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }
}
