/*
 * Shows an ad card with an inline video player. The player can fill the card's width or shrink
 * into a smaller bottom-right window over the ad's resolved image. The manager owns two maps keyed
 * by the ad's hashCode, shared by every holder it creates: one holds whether playback was running
 * at the last pause, the other the video position saved on recycle. Each holder wires player
 * listeners and Rx subscriptions in bind and removes them in recycle, so the two must stay
 * balanced. Lifecycle events and attach/detach pause and resume the player, and subclasses supply
 * the video through requestAd and loadVideo.
 */
package com.midelin.app.feed.adapter.uap

import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.widget.FrameLayout
import android.widget.ImageView
import com.midelin.app.R
import com.midelin.app.ad.DisplayedAdManager
import com.midelin.app.extensions.load
import com.midelin.app.feed.FeedClickInfo
import com.midelin.app.feed.UrlClickInfo
import com.midelin.app.feed.data.UapAdCard
import com.midelin.app.lifecycle.LifecycleState
import com.midelin.app.lifecycle.OnPauseState
import com.midelin.app.lifecycle.OnResumeState
import com.midelin.app.tracking.HomeUapTracker
import com.midelin.app.video.jw.RotationDisabledScreenHandler
import com.midelin.core.scheduler.AndroidSchedulerProvider
import com.jakewharton.rxbinding3.view.attaches
import com.jakewharton.rxbinding3.view.detaches
import com.jakewharton.rxbinding3.view.globalLayouts
import com.longtailvideo.jwplayer.JWPlayerView
import com.longtailvideo.jwplayer.configuration.PlayerConfig
import com.longtailvideo.jwplayer.core.PlayerState
import com.longtailvideo.jwplayer.events.BufferChangeEvent
import com.longtailvideo.jwplayer.events.CompleteEvent
import com.longtailvideo.jwplayer.events.DisplayClickEvent
import com.longtailvideo.jwplayer.events.MuteEvent
import com.longtailvideo.jwplayer.events.PauseEvent
import com.longtailvideo.jwplayer.events.PlayEvent
import com.longtailvideo.jwplayer.events.TimeEvent
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents.OnBufferChangeListener
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents.OnCompleteListener
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents.OnDisplayClickListener
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents.OnMuteListener
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents.OnPauseListener
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents.OnPlayListener
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents.OnTimeListener
import com.cydanix.commons.extensions.EMPTY
import com.cydanix.commons.extensions.secToMillis
import com.cydanix.commons.extensions.setScale
import com.cydanix.commons.extensions.setVisible
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

/**
 * Calls postponeHide on visibilityManager for each click before passing the click downstream, so
 * the visibility manager hears about every control tap before the control's own handling runs.
 */
private fun View.clickWithPostpone(visibilityManager: VisibilityControlsManager): Observable<Unit> =
        this.clicks()
                .doOnNext { visibilityManager.postponeHide() }

abstract class BaseUapCardItemManager(
    private val clickObserver: Observer<FeedClickInfo>,
    private val stateObservable: Observable<LifecycleState>,
    private val tracker: HomeUapTracker,
    private val displayedAdManager: DisplayedAdManager
) :
    ViewHolderManager<UapAdCard>() {

    override fun getLayout() = R.layout.item_uap_ad

    /**
     * Records only whether the player was PLAYING when the card was last paused or detached.
     * handleResumeState restarts playback from it.
     */
    private data class AdState(val isPlaying: Boolean)

    /**
     * Keyed by uapAd.hashCode(), so ads with equal hash codes share one entry. The map lives on
     * the manager, so a state saved by one holder is read by whichever holder binds that ad next.
     */
    private val adState = hashMapOf<Int, AdState>()

    /**
     * Player position saved by recycle. It is read, and removed once applied, by restoreState
     * after the next onPlay for the same ad.
     */
    private val videoPositionState = hashMapOf<Int, Double>()

    private fun setPlayIcon(imageView: ImageView, playing: Boolean) {
        if (playing) {
            imageView.setImageResource(R.drawable.ic_pause)
        } else {
            imageView.setImageResource(R.drawable.ic_play_arrow)
        }
    }

    private fun setMuteIcon(imageView: ImageView, mute: Boolean) {
        if (mute) {
            imageView.setImageResource(R.drawable.ic_volume_off)
        } else {
            imageView.setImageResource(R.drawable.ic_volume_up)
        }
    }

    /**
     * Only PLAYING and PAUSED are toggled; any other state leaves the player untouched, which is
     * why the play button handles IDLE itself.
     */
    private fun togglePlay(playerView: JWPlayerView) {
        when (playerView.state) {
            PlayerState.PLAYING -> playerView.pause()
            PlayerState.PAUSED -> playerView.play()
            else -> { } // ignored
        }
    }

    /**
     * Runs callback once when the set ends. The listener removes itself first, so it does not stay
     * attached to the set.
     */
    private fun doOnFinish(animatorSet: AnimatorSet, callback: () -> Unit) {
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animatorSet.removeListener(this)
                callback()
            }
        })
    }

    abstract inner class AdViewHolder(itemView: View) :
        BaseViewHolder<UapAdCard>(itemView),
        OnCompleteListener,
        OnPlayListener,
        OnTimeListener,
        OnBufferChangeListener,
        OnMuteListener,
        OnPauseListener,
        OnDisplayClickListener {

        /**
         * Set on every bind and read by the player callbacks, which carry no item of their own.
         */
        protected var currentItem: UapAdCard? = null

        protected val adContainer: FrameLayout = itemView.findViewById(R.id.ad_container)
        protected val videoView: JWPlayerView = itemView.findViewById(R.id.player_view)
        protected val playOverlay: FrameLayout = itemView.findViewById(R.id.play_overlay)
        internal val controls: View = itemView.findViewById(R.id.button_wrapper)

        private val progressWrapper: View = itemView.findViewById(R.id.progress_wrapper)
        private val playerWrapper: FrameLayout = itemView.findViewById(R.id.player_wrapper)
        private val playOverlayIcon: ImageView = itemView.findViewById(R.id.play_overlay_icon)
        private val resolvedImage: ImageView = itemView.findViewById(R.id.resolved_image)
        private val progressIndicator: View = itemView.findViewById(R.id.progress_indicator)
        private val bufferIndicator: View = itemView.findViewById(R.id.buffer_progress_indicator)
        private val playIcon: ImageView = itemView.findViewById(R.id.play_button)
        private val volumeIcon: ImageView = itemView.findViewById(R.id.volume_button)
        private val resizeButton: ImageView = itemView.findViewById(R.id.resize_button)

        protected val disposables = CompositeDisposable()

        /**
         * Right and bottom padding of the player window when the card is collapsed.
         */
        private val resizedPlayerPadding =
            itemView.context.resources.getDimensionPixelSize(R.dimen.resized_player_padding)

        /**
         * Carries the player state at each display tap. Only PLAYING and PAUSED taps become
         * show/hide requests for the controls.
         */
        private val controlsClickSubject = PublishSubject.create<PlayerState>()
        private val visibilityControlsManager = VisibilityControlsManager(AndroidSchedulerProvider())

        init {
            // A freshly inflated wrapper has zero translation, so it counts as full screen and the
            // resize button starts hidden.
            resizeButton.setVisible(!isInFullScreenState())
            videoView.fullscreenHandler = RotationDisabledScreenHandler()
        }

        override fun bind(item: UapAdCard) {
            currentItem = item
            // Waits for the first layout pass with a non-zero width, because collapseOnInit and
            // isInFullScreenState need real sizes. take(1) keeps the impression from being counted
            // again on later layouts.
            disposables.add(
                itemView
                    .globalLayouts()
                    .filter { itemView.width > 0 }
                    .take(1)
                    .subscribe {
                        // An ad that was already displayed starts out collapsed
                        if (displayedAdManager.wasDisplayed(item.uapAd.hashCode())) {
                            collapseOnInit()
                            tracker.impression(item.uapAd.productType, false)
                        } else {
                            tracker.impression(item.uapAd.productType, isInFullScreenState())
                            displayedAdManager.markAsDisplayed(item.uapAd.hashCode())
                        }
                    }
            )

            // These listeners are removed one for one in recycle. Binding twice without a recycle
            // in between would register the holder twice.
            videoView.addOnCompleteListener(this)
            videoView.addOnPlayListener(this)
            videoView.addOnPauseListener(this)
            videoView.addOnMuteListener(this)
            videoView.addOnTimeListener(this)
            videoView.addOnBufferChangeListener(this)
            videoView.addOnDisplayClickListener(this)

            // In this class requestAd only records an impression; subclasses override it to load,
            // and possibly start, the video.
            requestAd(item)
            resolvedImage.load(item.uapAd.resolvedImageUrl)
            setMuteIcon(volumeIcon, videoView.mute)

            disposables.addAll(
                playOverlay
                    .clicks()
                    .subscribe { requestAd(item) },
                playIcon
                    .clickWithPostpone(visibilityControlsManager)
                    .doOnNext {
                        if (videoView.state == PlayerState.PLAYING) {
                            tracker.pause(item.uapAd.productType, isInFullScreenState())
                        } else {
                            tracker.play(item.uapAd.productType, isInFullScreenState())
                        }
                    }
                    .subscribe {
                        // An IDLE player has nothing to toggle, so it is started directly; all
                        // other states go through togglePlay.
                        if (videoView.state == PlayerState.IDLE) {
                            videoView.play()
                        } else {
                            togglePlay(videoView)
                        }
                    },
                volumeIcon
                    .clickWithPostpone(visibilityControlsManager)
                    .map { videoView.mute }
                    .doOnNext {
                        if (it) {
                            tracker.unmute(item.uapAd.productType, isInFullScreenState())
                        } else {
                            tracker.mute(item.uapAd.productType, isInFullScreenState())
                        }
                    }
                    .subscribe { videoView.mute = !it },
                resizeButton
                    .clickWithPostpone(visibilityControlsManager)
                    .doOnNext { tracker.expand() }
                    .subscribe { expand() },
                itemView
                    .detaches()
                    .subscribe {
                        handlePauseState(item)
                        collapse()
                    },
                itemView
                    .attaches()
                    .subscribe { handleResumeState(item) },
                stateObservable
                    .subscribe {
                        if (it == OnResumeState) {
                            handleResumeState(item)
                        } else if (it == OnPauseState) {
                            handlePauseState(item)
                        }
                    },
                resolvedImage
                    .clicks()
                    .doOnNext { tracker.click(item.uapAd.productType, true) }
                    .map {
                        UrlClickInfo(
                            item.uapAd.url,
                            item.uapAd.hashCode().toString(),
                            adapterPosition,
                            String.EMPTY
                        )
                    }
                    .subscribe { clickObserver.onNext(it) },
                visibilityControlsManager.showObservable().subscribe { fadeControlsIn() },
                visibilityControlsManager.hideObservable().subscribe { fadeControlsOut() },
                controlsClickSubject
                    .filter { it == PlayerState.PLAYING || it == PlayerState.PAUSED }
                    .map { controls.visibility == View.VISIBLE }
                    .subscribe(visibilityControlsManager.requestChangeObserver()::onNext)
            )
        }

        /**
         * Makes the controls visible as the 250 ms fade starts so the fade can be seen.
         * fadeControlsOut hides them only after its fade ends, so they stay tappable until fully
         * transparent.
         */
        private fun fadeControlsIn() {
            ObjectAnimator.ofFloat(controls, View.ALPHA, 0f, 1f).apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        controls.setVisible(true)
                    }
                })
                duration = 250
                start()
            }
        }

        private fun fadeControlsOut() {
            ObjectAnimator.ofFloat(controls, View.ALPHA, 1f, 0f).apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        controls.setVisible(false)
                    }
                })
                duration = 250
                start()
            }
        }

        /**
         * The player starts muted, without its own controls and filling its view. The mute icon is
         * set here to match, rather than waiting for an onMute event.
         */
        protected fun loadVideo(url: String, image: String) {
            val config = PlayerConfig.Builder()
                .file(url)
                .image(image)
                .mute(true)
                .controls(false)
                .stretching("fill")
                .build()

            videoView.setup(config)
            setMuteIcon(volumeIcon, true)
        }

        /**
         * With no saved entry for the ad, only the player's onResume runs and playback is left as
         * it was.
         */
        private fun handleResumeState(item: UapAdCard) {
            videoView.onResume()

            adState[item.uapAd.hashCode()]?.apply {
                if (isPlaying) {
                    videoView.play()
                }
            }
        }

        private fun handlePauseState(item: UapAdCard) {
            // The state is read before videoView.onPause, so the saved flag reflects playback as
            // it was before the pause.
            val isPlaying = videoView.state == PlayerState.PLAYING

            adState[item.uapAd.hashCode()] = AdState(isPlaying)

            videoView.onPause()
        }

        /**
         * Resets both progress bars and the play icon, brings back the play overlay and shrinks
         * the card.
         */
        override fun onComplete(event: CompleteEvent) {
            progressWrapper.setVisible(false)
            progressIndicator.scaleX = 0f
            bufferIndicator.scaleX = 0f
            controls.setVisible(false)
            playOverlay.setVisible(true)
            setPlayIcon(playIcon, false)
            collapse()
        }

        override fun onPlay(event: PlayEvent) {
            progressWrapper.setVisible(true)
            playOverlay.setVisible(false)
            setPlayIcon(playIcon, true)

            // Applies any position saved when this ad's holder was last recycled, now that
            // playback has begun.
            currentItem?.uapAd?.hashCode()?.apply(::restoreState)
        }

        /**
         * Seeks to the position saved on recycle once the player is playing.
         */
        private fun restoreState(adId: Int) {
            val position = videoPositionState[adId] ?: 0.0
            // A missing entry or a position of 0.0 means there is nothing to restore. If the
            // player is not yet PLAYING, the entry is kept for the next onPlay. Removing it after
            // the seek makes the restore happen only once.
            if (position > 0.0 && videoView.state == PlayerState.PLAYING) {
                playOverlay.setVisible(false)
                videoView.seek(position)
                videoPositionState.remove(adId)
            }
        }

        override fun onPause(event: PauseEvent) {
            setPlayIcon(playIcon, false)
        }

        /**
         * Progress is position over duration, both after secToMillis; for example, 15000 of 30000
         * gives scaleX 0.5. A zero duration returns early to avoid dividing by zero, and anything
         * above 0.99 snaps to 1 so the bar ends full.
         */
        override fun onTime(event: TimeEvent) {
            val duration = event.duration.secToMillis()
            val position = event.position.secToMillis()

            if (duration == 0L) {
                return
            }

            val progress = (position * 1.0f) / duration

            if (progress > 0.99f) {
                progressIndicator.scaleX = 1f
            } else {
                progressIndicator.scaleX = progress
            }
        }

        override fun onBufferChange(bufferChangeEvent: BufferChangeEvent) {
            // bufferPercent is a percentage, so 45 becomes scaleX 0.45.
            bufferIndicator.scaleX = bufferChangeEvent.bufferPercent / 100f
        }

        override fun onMute(event: MuteEvent) {
            setMuteIcon(volumeIcon, event.mute)
        }

        /**
         * The state is emitted before play() can change it, so a tap on an IDLE player is filtered
         * out of the controls toggle. Only an IDLE tap with a bound item is tracked as a click and
         * starts playback.
         */
        override fun onDisplayClick(event: DisplayClickEvent) {
            controlsClickSubject.onNext(videoView.state)
            val item = currentItem
            if (item != null && videoView.state == PlayerState.IDLE) {
                tracker.click(item.uapAd.productType, isInFullScreenState())
                playOverlay.setVisible(false)
                videoView.play()
            }
        }

        protected open fun requestAd(item: UapAdCard) {
            item.uapAd.recordImpression()
        }

        /**
         * In one animation, grows the card to a 16:9 height of its width, widens the player to
         * full width and removes the padding. For example, a 1080 px wide card animates to 607 px
         * high. The overlay icon returns to full size when the set ends.
         */
        private fun expand() {
            resizeButton.setVisible(false)
            adContainer.setVisible(false)

            val itemWidth = itemView.measuredWidth
            val itemHeight = itemView.measuredHeight
            val targetHeight = itemWidth * 9 / 16

            val heightAnimator = cardHeightAnimator(itemHeight, targetHeight)
            val widthAnimator = playerWidthAnimator(itemView.width.toFloat(), targetHeight)
            val paddingAnimator = playerPaddingAnimator(0)

            val animator = AnimatorSet()

            animator.playTogether(listOf<Animator>(widthAnimator, heightAnimator, paddingAnimator))
            doOnFinish(animator) { playOverlayIcon.setScale(1f) }
            animator.start()
        }

        /**
         * Shrinks the card to the resolved image's height and the player to 40% of the card width,
         * with the collapsed padding. adContainer is hidden while animating and shown again only
         * when the set ends.
         */
        protected fun collapse() {
            adContainer.setVisible(false)
            resizeButton.setVisible(true)
            playOverlayIcon.setScale(0.5f)

            val itemHeight = itemView.height
            val targetHeight = resolvedImage.height

            val heightAnimator = cardHeightAnimator(itemHeight, targetHeight)
            val widthAnimator = playerWidthAnimator(itemView.width * 0.4f, targetHeight)
            val paddingAnimator = playerPaddingAnimator(resizedPlayerPadding)

            val animator = AnimatorSet()

            animator.playTogether(listOf(heightAnimator, widthAnimator, paddingAnimator))
            doOnFinish(animator) { adContainer.setVisible(true) }
            animator.start()
        }

        /**
         * Applies the collapsed layout at once, with no animation, for an ad already displayed. It
         * sets only the right and bottom padding, the same sides playerPaddingAnimator animates.
         */
        private fun collapseOnInit() {
            resizeButton.setVisible(true)

            val finalHeight = resolvedImage.height

            itemView.layoutParams = itemView.layoutParams.apply {
                height = finalHeight
            }

            setPlayerSize(itemView.width * 0.4f, finalHeight)
            playerWrapper.setPadding(
                playerWrapper.paddingLeft,
                playerWrapper.paddingTop,
                resizedPlayerPadding,
                resizedPlayerPadding
            )
            playOverlayIcon.setScale(0.5f)
        }

        /**
         * Starts from the wrapper's current width. Each frame keeps finalHeight fixed, so
         * setPlayerSize can pin the wrapper to the card's bottom-right corner.
         */
        private fun playerWidthAnimator(targetWidth: Float, finalHeight: Int): ValueAnimator {
            val animator = ValueAnimator.ofFloat(playerWrapper.width.toFloat(), targetWidth)

            animator.addUpdateListener {
                val width = it.animatedValue as Float

                setPlayerSize(width, finalHeight)
            }
            return animator
        }

        private fun cardHeightAnimator(height: Int, finalHeight: Int): ValueAnimator {
            val animator = ValueAnimator.ofInt(height, finalHeight)

            animator.addUpdateListener {
                val h = it.animatedValue as Int

                // Reassigning layoutParams is what makes the view lay out again with the new
                // height.
                val layoutParams = itemView.layoutParams
                layoutParams.height = h
                itemView.layoutParams = layoutParams
            }
            return animator
        }

        /**
         * Animates right and bottom padding together, starting from the current bottom padding.
         */
        private fun playerPaddingAnimator(targetPadding: Int): ValueAnimator {
            val animator = ValueAnimator.ofInt(playerWrapper.paddingBottom, targetPadding)

            animator.addUpdateListener {
                val padding = it.animatedValue as Int

                playerWrapper.setPadding(playerWrapper.paddingLeft, playerWrapper.paddingTop, padding, padding)
            }
            return animator
        }

        /**
         * Keeps the player 16:9 and translates it so its right and bottom edges meet the card's.
         * On a 1080 px card with width 432 and finalHeight 243, it moves 648 px right and 0 px
         * down.
         */
        private fun setPlayerSize(targetWidth: Float, finalHeight: Int) {
            val targetHeight = targetWidth * 9 / 16

            playerWrapper.layoutParams = FrameLayout.LayoutParams(
                targetWidth.toInt(),
                targetHeight.toInt()
            )
            playerWrapper.translationX = itemView.width - targetWidth
            playerWrapper.translationY = finalHeight - targetHeight
        }

        private fun isInFullScreenState(): Boolean {
            val translationX = playerWrapper.translationX.toInt()
            val translationY = playerWrapper.translationY.toInt()

            // Full screen means the player is not translated, and truncation matters here. After
            // expand on a 1080 px card, the card is 607 px high while the player is 607.5 tall, so
            // translationY is -0.5, which toInt turns into 0.
            return translationX == 0 && translationY == 0
        }

        override fun recycle() {
            val adId = currentItem?.uapAd?.hashCode()
            // Only a PAUSED or PLAYING player has a position worth saving; restoreState applies it
            // on the next onPlay of the same ad.
            val isOnPreRollOrPostRoll = with(videoView.state) {
                this == PlayerState.PAUSED || this == PlayerState.PLAYING
            }

            if (adId != null && isOnPreRollOrPostRoll) {
                videoPositionState[adId] = videoView.position
            }

            // Drops every subscription made in bind, so the next bind starts from none.
            disposables.clear()

            videoView.removeOnCompleteListener(this)
            videoView.removeOnPlayListener(this)
            videoView.removeOnMuteListener(this)
            videoView.removeOnTimeListener(this)
            videoView.removeOnPauseListener(this)
            videoView.removeOnBufferChangeListener(this)
            videoView.removeOnDisplayClickListener(this)
        }
    }
}
