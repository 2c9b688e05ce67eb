/*
 * Plays a video in JWPlayer from data passed in the launching Intent, which is first copied into
 * the injected VideoInfo. VideoLoader drives the screen through three subscriptions. Its data
 * stream builds the playlist, with an optional VAST preroll, and sets up the player. Its result
 * stream switches the visible child of the ViewAnimator, and the two retry views call loadVideo.
 * The activity registers itself as the player's listener and turns pause, play, time, resume,
 * completion and buffering callbacks into events on VideoLoader's dispatched-events subject.
 * Activity lifecycle calls are forwarded to playerView, and onDestroy unregisters the listeners
 * and disposes the subscriptions.
 */
package com.midelin.app.video

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ViewAnimator
import com.jakewharton.rxbinding3.view.clicks
import com.longtailvideo.jwplayer.configuration.PlayerConfig
import com.longtailvideo.jwplayer.configuration.SkinConfig
import com.longtailvideo.jwplayer.core.PlayerState
import com.longtailvideo.jwplayer.events.BufferEvent
import com.longtailvideo.jwplayer.events.PauseEvent
import com.longtailvideo.jwplayer.events.PlayEvent
import com.longtailvideo.jwplayer.events.PlayerStateEvent
import com.longtailvideo.jwplayer.events.ResumeEvent
import com.longtailvideo.jwplayer.events.TimeEvent
import com.longtailvideo.jwplayer.events.listeners.BufferListener
import com.longtailvideo.jwplayer.events.listeners.PauseListener
import com.longtailvideo.jwplayer.events.listeners.PlayListener
import com.longtailvideo.jwplayer.events.listeners.PlayerStateListener
import com.longtailvideo.jwplayer.events.listeners.ResumeListener
import com.longtailvideo.jwplayer.events.listeners.TimeListener
import com.longtailvideo.jwplayer.media.ads.AdBreak
import com.longtailvideo.jwplayer.media.ads.AdType
import com.longtailvideo.jwplayer.media.ads.VastAdvertising
import com.longtailvideo.jwplayer.media.playlists.Playlist
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem
import app.ui.extensions.isLandscape
import app.ui.extensions.keepScreenOn
import app.ui.extensions.secondsToMillis
import app.ui.extensions.setLightStatusBar
import app.video.Buffering
import app.video.Ended
import app.video.JwPlayerIntentData
import app.video.Paused
import app.video.Reloaded
import app.video.Resumed
import app.video.Started
import app.video.VideoTimeChanged
import app.video.VideoType
import app.video.showFirst
import app.video.showFourth
import app.video.showSecond
import app.video.showThird
import app.video2.VideoInfo
import app.video3.VideoIdle
import app.video3.VideoLoader
import app.video3.VideoOffline
import app.video3.VideoSuccess
import app.video3.VideoUnavailable
import com.midelin.app.R
import com.longtailvideo.jwplayer.JWPlayerView
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.activityScope
import org.koin.core.scope.Scope
import androidx.appcompat.app.AppCompatActivity

class JwPlayerActivity : AppCompatActivity(), PauseListener, PlayListener, TimeListener, ResumeListener,
    PlayerStateListener, BufferListener, AndroidScopeComponent {
  /**
   * Koin scope bound to this activity's lifecycle, exposed through the scope property below.
   */
  private val scopeDelegate = activityScope()
  private val videoLoader: VideoLoader by inject()
  private val videoInfo: VideoInfo by inject()

  /**
   * Assigned in onCreate before anything else uses it; onPause, onResume and onDestroy dereference
   * it unconditionally.
   */
  private lateinit var playerView: JWPlayerView
  /**
   * Holds the three subscriptions made in onCreate; cleared in onDestroy.
   */
  private val disposables = CompositeDisposable()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_jw_player)

    val animator: ViewAnimator = findViewById(R.id.view_animator)
    val retryNoConnection: View = findViewById(R.id.retry_no_connection)
    val retryError: View = findViewById(R.id.retry_error)

    playerView = findViewById(R.id.player_view)

    // onConfigurationChanged repeats this whenever the configuration changes without recreating
    // the activity.
    window.setLightStatusBar(isLandscape)
    window.keepScreenOn()

    // The extra holds an enum name, such as "NEWS_AND_STORIES" from createNewsIntent, which
    // valueOf maps back. A missing extra gives null and the cast throws, and an unknown name makes
    // valueOf throw.
    val dataType = intent.getStringExtra(TYPE_KEY)?.let { VideoType.valueOf(it) } as VideoType
    // A missing extra or one of another type makes this cast throw.
    val data = intent.getParcelableExtra<Parcelable>(TRANSFER_KEY) as JwPlayerIntentData

    // Runs before any subscription and before the Reloaded dispatch below.
    applyVideoConfig(dataType, data)

    // Subscriptions cover video data, load results, and clicks on either retry view, both of which
    // restart loading.
    disposables.addAll(
        videoLoader.getVideoDataObservable()
            .subscribe {
              // Each source URL becomes one PlaylistItem, so two sources give two items in a
              // single Playlist.
              val playlistItems = it.videoSuccess.sources.map { source -> PlaylistItem.Builder().setFile(source).build() }
              // Runs for every emission, so a second emission sets the player up again.
              setupPlayer(playlistItems, it.vastUrl)
            },
        videoLoader.getVideoResultObservable()
            .subscribe {
              // Maps each load result to a ViewAnimator child: idle to the first, success to the
              // second, offline to the third, unavailable to the fourth.
              when (it) {
                is VideoIdle -> animator.showFirst()
                is VideoSuccess -> animator.showSecond()
                is VideoOffline -> animator.showThird()
                is VideoUnavailable -> animator.showFourth()
              }
            },
        Observable.merge(retryNoConnection.clicks(), retryError.clicks())
            .subscribe { videoLoader.loadVideo() }
    )

    // Reloaded is dispatched only on a fresh start, not when the activity is recreated from saved
    // state.
    if (savedInstanceState == null) {
      videoLoader.getDispatchedEvents().onNext(Reloaded)
    }
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    window.setLightStatusBar(isLandscape)
  }

  private fun applyVideoConfig(dataType: VideoType, data: JwPlayerIntentData) {
    videoInfo.apply {
      contentUrl = data.postUrl
      contentId = data.postId
      videoTitle = data.title
      // A null video URL is stored as an empty string; the other fields are copied as they are.
      videoUrl = data.videoUrl ?: ""
      videoId = data.videoId
      videoType = dataType
    }
  }

  private fun setupPlayer(playlist: List<PlaylistItem>, vastUrl: String?) {
    // With autostart off, the player waits for the user to start playback.
    val baseConfig = PlayerConfig.Builder()
        .setPlaylist(listOf(Playlist.Builder().setItems(playlist).build()))
        .setAutostart(false)

    // The ad config is added only when a VAST URL is present.
    if (vastUrl != null) {
      // A single VAST break at the "pre" offset.
      val advertisingConfig = AdBreak("pre", AdType.VAST, vastUrl)
      val advertising = VastAdvertising(AdType.VAST, listOf(advertisingConfig)).apply {
        adMessage = getString(R.string.video_ad_message)
      }
      baseConfig.setAdvertising(advertising)
    }

    // The skin is a CSS file bundled in the app's assets.
    val skinConfig = SkinConfig.Builder()
        .setName("custom")
        .setUrl("file:///android_asset/jw_video_skin.css")
        .build()
    baseConfig.setSkin(skinConfig)
    playerView.apply {
      setup(baseConfig.build())

      // register this activity with the player
      addOnPauseListener(this@JwPlayerActivity)
      addOnPlayListener(this@JwPlayerActivity)
      addOnTimeListener(this@JwPlayerActivity)
      addOnResumeListener(this@JwPlayerActivity)
      addOnPlayerStateListener(this@JwPlayerActivity)
      addOnBufferListener(this@JwPlayerActivity)

      // The player's own onStart is called here, after setup and listener registration, not from
      // the activity's onStart.
      onStart()
    }
  }

  override fun onPause(event: PauseEvent) {
    videoLoader.getDispatchedEvents().onNext(Paused)
  }

  override fun onPlay(event: PlayEvent) {
    videoLoader.getDispatchedEvents().onNext(Started)
  }

  override fun onTime(event: TimeEvent) {
    // The player reports times in seconds; both values are converted to milliseconds before
    // dispatch.
    val position = event.position.secondsToMillis()
    val duration = event.duration.secondsToMillis()
    videoLoader.getDispatchedEvents().onNext(VideoTimeChanged(position, duration))
  }

  override fun onResume(event: ResumeEvent) {
    videoLoader.getDispatchedEvents().onNext(Resumed)
  }

  /**
   * Backed by the activityScope delegate declared above.
   */
  override val scope: Scope by scopeDelegate

  override fun onPlayerState(event: PlayerStateEvent) {
    // Only a change to COMPLETE is dispatched, as Ended; all other state changes are ignored.
    if (event.newState == PlayerState.COMPLETE) videoLoader.getDispatchedEvents().onNext(Ended)
  }

  override fun onBuffer(event: BufferEvent) {
    // Buffering is dispatched only when the buffer event's new state is PLAYING.
    if (event.newState == PlayerState.PLAYING) videoLoader.getDispatchedEvents().onNext(Buffering)
  }

  override fun onPause() {
    playerView.onPause()
    super.onPause()
  }

  override fun onResume() {
    playerView.onResume()
    super.onResume()
  }

  override fun onDestroy() {
    // Removes the same six listeners that setupPlayer added, then destroys the player.
    playerView.apply {
      // unregister this activity from the player
      removeOnPauseListener(this@JwPlayerActivity)
      removeOnPlayListener(this@JwPlayerActivity)
      removeOnTimeListener(this@JwPlayerActivity)
      removeOnResumeListener(this@JwPlayerActivity)
      removeOnPlayerStateListener(this@JwPlayerActivity)
      removeOnBufferListener(this@JwPlayerActivity)

      onDestroy()
    }

    // After this, further loader emissions no longer reach this activity.
    disposables.clear()
    super.onDestroy()
  }

  companion object {
    /**
     * The keys carry the class name as a prefix, keeping these extras apart from any others on the
     * Intent.
     */
    private const val TYPE_KEY = "JwPlayerActivity:videoType"
    private const val TRANSFER_KEY = "JwPlayerActivity:jsWplayerIntentData"

    /**
     * FLAG_ACTIVITY_NEW_TASK allows launching from a non-activity context. The two factories
     * differ only in the VideoType they pass.
     */
    fun createNewsIntent(context: Context, jwPlayerIntentData: JwPlayerIntentData): Intent =
        Intent(context, JwPlayerActivity::class.java)
            .putExtra(TYPE_KEY, VideoType.NEWS_AND_STORIES.name)
            .putExtra(TRANSFER_KEY, jwPlayerIntentData)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    fun createDiscussionsIntent(context: Context, jwPlayerIntentData: JwPlayerIntentData): Intent =
        Intent(context, JwPlayerActivity::class.java)
            .putExtra(TYPE_KEY, VideoType.DISCUSSIONS.name)
            .putExtra(TRANSFER_KEY, jwPlayerIntentData)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
  }
}
