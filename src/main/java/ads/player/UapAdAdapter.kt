/*
 * Shows a feed ad card whose video player can shrink from a full-width 16:9 block into a small
 * inset over the card's resolved image, and grow back. On bind, each holder passes itself to the
 * player and wires button clicks, view attach and detach, and host lifecycle states through Rx
 * subscriptions in one CompositeDisposable. It reports impressions, plays, pauses, mutes, resizes
 * and image clicks to the event tracker. Two adapter-wide maps keyed by the ad's hashCode keep a
 * saved position and a playing flag across rebinds and pauses. bind adds to the same disposables
 * that release clears, so each bind is expected to pair with a release.
 */
package ads.player

import app.analytics4.HomeEventTracker
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.feed.card2.UapAdCard
import com.midelin.app.R
import com.longtailvideo.jwplayer.JWPlayerView
import admob.DisplayedAdTracker
import app.ui.extensions.empty
import extensions.secondsToMillis
import extensions.setScale
import app.ui.extensions.setVisibleOrGone
import app.feed3.ClickInfo
import app.feed3.UrlClickInfo
import fullscreen.AdFullscreenHandler
import image.loadImage
import `in`.a_2
import app.lifecycle.LifecycleState
import lifecycle.PausedLifecycleState
import lifecycle.ResumedLifecycleState
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import com.midelin.core.scheduler.AndroidSchedulerProvider
import un.b0_2
import un.g0_2
import un.k1_2
import un.s0_2
import un.t0_2
import un.u0_2
import un.x_2
import vn.d0_2
import vn.h0_2
import vn.h1_2
import vn.l0_2
import vn.w0_2
import vn.x0_2
import vn.y0_2
import io.reactivex.Observable
import io.reactivex.Observer
import com.jakewharton.rxbinding3.view.attaches
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.detaches
import com.jakewharton.rxbinding3.view.globalLayouts

/**
 * Subclasses supply the concrete holders, and every holder the adapter creates shares the four
 * constructor dependencies; in the shown code, clickObserver receives a UrlClickInfo only when the
 * resolved image is tapped.
 */
abstract class UapAdAdapter(
    private val clickObserver: Observer<ClickInfo>,
    private val stateObservable: Observable<LifecycleState>,
    private val tracker: HomeEventTracker,
    private val displayedAdManager: DisplayedAdTracker
) : DelegateAdapter<UapAdCard>() {

    /**
     * Whether each ad was PLAYING when it was last saved, keyed by uapAd.hashCode(); entries are
     * overwritten on each save and never removed, so ads that share a hash share one flag.
     */
    private val adStates = HashMap<Int, AdState>()
    /**
     * Player position that release records for an ad that was PAUSED or PLAYING;
     * restoreSavedPosition consumes it and removes it, and a missing entry counts as 0.0, which
     * skips the restore.
     */
    private val progressByAd = HashMap<Int, Double>()

    override fun getLayoutId(): Int = R.layout.item_uap_ad

    /**
     * Runs action once, when the whole set ends, then strips every listener from the set so the
     * action cannot repeat.
     */
    private fun AnimatorSet.addAnimatorEndAction(action: () -> Unit) {
        addListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    action()
                    removeAllListeners()
                }
            }
        )
    }

    private fun ImageView.setVolumeImage(isMute : Boolean){
        when(isMute) {
            true -> setImageResource(R.drawable.ic_volume_off)
            false -> setImageResource(R.drawable.ic_volume_up)
        }
    }

    private fun ImageView.setPlayPauseImage(isPlaying : Boolean) {
        when(isPlaying) {
            true -> setImageResource(R.drawable.ic_pause)
            false -> setImageResource(R.drawable.ic_play_arrow)
        }
    }

    /**
     * Only PLAYING and PAUSED lead to a player call; any other state leaves the player untouched,
     * which is why the play button handles IDLE separately.
     */
    private fun JWPlayerView.resumeOrPause() {
        when (state) {
            a_2.PLAYING -> v()
            a_2.PAUSED -> w()
            else -> Unit

        }
    }

    /**
     * Owns one player and its controls, and its overridden callbacks update the overlay, progress
     * bars and icons. Its layout has two modes: the player at origin (full width, resize button
     * hidden), or the player shrunk to 40% of the card width in the bottom-right corner over the
     * resolved image.
     */
    abstract inner class AdViewHolder(itemView: View) : BaseViewHolder<UapAdCard>(itemView),
        h0_2, y0_2, h1_2, d0_2, w0_2, x0_2, l0_2 {
        protected val adContainer: FrameLayout = itemView.findViewById(R.id.ad_container)
        protected val playerView: JWPlayerView = itemView.findViewById(R.id.player_view)
        protected val playOverlay: FrameLayout = itemView.findViewById(R.id.play_overlay)
        private val buttonWrapper: View = itemView.findViewById(R.id.button_wrapper)
        private val progressWrapper = itemView.findViewById<View>(R.id.progress_wrapper)
        private val playerWrapper = itemView.findViewById<FrameLayout>(R.id.player_wrapper)
        private val playOverlayIcon = itemView.findViewById<ImageView>(R.id.play_overlay_icon)
        private val resolvedImage = itemView.findViewById<ImageView>(R.id.resolved_image)
        private val progressIndicator = itemView.findViewById<View>(R.id.progress_indicator)
        private val bufferProgressIndicator = itemView.findViewById<View>(R.id.buffer_progress_indicator)
        private val playIcon = itemView.findViewById<ImageView>(R.id.play_button)
        private val volumeIcon = itemView.findViewById<ImageView>(R.id.volume_button)
        private val resizeButton = itemView.findViewById<ImageView>(R.id.resize_button)

        protected val disposables = io.reactivex.disposables.CompositeDisposable()

        /**
         * Gates the play, volume and resize clicks and emits the events that fade the control
         * overlay in or out; stateSubject feeds it the overlay's visibility.
         */
        private val playerController = AdVisibilityController(AndroidSchedulerProvider())
        protected var currentItem: UapAdCard? = null
            private set
        /**
         * Gets the player state each time z1 runs, so the controller sees PLAYING and PAUSED
         * transitions together with whether the buttons were showing.
         */
        private val stateSubject: io.reactivex.subjects.PublishSubject<a_2> = io.reactivex.subjects.PublishSubject.create<a_2>()

        /**
         * Bottom and right inset given to the shrunk player so it sits off the card edge.
         */
        private val resizedPlayerPadding =
            itemView.context.resources.getDimensionPixelSize(R.dimen.resized_player_padding)

        init {
            // A freshly inflated wrapper has zero translation, so the resize button starts hidden
            // until the player moves to the corner.
            resizeButton.setVisibleOrGone(!isPlayerAtOrigin())
            playerView.setFullscreenHandler(AdFullscreenHandler())
        }

        override fun release() {
            val itemHash = currentItem?.uapAd?.hashCode()
            val playerState = playerView.state
            // A position is kept only for a PAUSED or PLAYING player, and only when a card is
            // bound, since the hash is the key.
            if (itemHash != null && (playerState == a_2.PAUSED || playerState == a_2.PLAYING)) {
                progressByAd[itemHash] = playerView.position
            }
            // Clearing first ends every subscription from bind, including the detach handler,
            // before the holder is passed to the seven player calls that mirror those in bind.
            disposables.clear()
            playerView.apply {
                B(this@AdViewHolder)
                F(this@AdViewHolder)
                D(this@AdViewHolder)
                H(this@AdViewHolder)
                E(this@AdViewHolder)
                A(this@AdViewHolder)
                C(this@AdViewHolder)
            }
        }

        override fun bind(item: UapAdCard) {
            // Set first so that the callbacks and release read the new card's hash.
            currentItem = item

            // Waits for the first layout pass with a real width before tracking the impression.
            disposables.add(
                itemView.globalLayouts()
                    .filter { itemView.width > 0 }
                    .take(1)
                    .subscribe {
                        // A recently shown ad skips the full-width start: the card jumps straight
                        // to the shrunk player over the image and the impression is logged as not
                        // at origin. A first showing logs the actual position and marks the ad, so
                        // the next bind takes the short path.
                        if (displayedAdManager.wasDisplayedRecently(item.uapAd.hashCode())) {
                            expandToImageRatio()
                            tracker.trackImpression(item.uapAd.productType, false)
                        } else {
                            tracker.trackImpression(item.uapAd.productType, isPlayerAtOrigin())
                            displayedAdManager.markDisplayed(item.uapAd.hashCode())
                        }
                    }
            )

            // Passes this holder to seven player methods, the counterparts of the calls in
            // release.
            playerView.apply {
                j(this@AdViewHolder)
                n(this@AdViewHolder)
                m(this@AdViewHolder)
                l(this@AdViewHolder)
                p(this@AdViewHolder)
                i(this@AdViewHolder)
                k(this@AdViewHolder)
            }

            preparePlayer(item)

            resolvedImage.loadImage(item.uapAd.resolvedImage)
            // Shows the mute state the player view already has, before any mute event arrives.
            volumeIcon.setVolumeImage(playerView.mute)

            // Every subscription lives in disposables, so release ends them together; a tap on the
            // play overlay runs preparePlayer again.
            disposables.addAll(
                playOverlay.clicks()
                    .subscribe { preparePlayer(item) },
                playIcon.controlledClicks(playerController)
                    .doOnNext {
                        // Tracking reads the state before the click acts, so a tap while PLAYING
                        // is logged as a pause and a tap in any other state as a play.
                        if (playerView.state == a_2.PLAYING) {
                            tracker.trackPause(item.uapAd.productType, isPlayerAtOrigin())
                        } else {
                            tracker.trackPlay(item.uapAd.productType, isPlayerAtOrigin())
                        }
                    }
                    .subscribe {
                        // IDLE needs its own branch because resumeOrPause does nothing in that
                        // state.
                        if (playerView.state == a_2.IDLE) {
                            playerView.w()
                        } else {
                            playerView.resumeOrPause()
                        }
                    },
                volumeIcon.controlledClicks(playerController)
                    .map { playerView.mute }
                    .doOnNext { isMuted ->
                        if (isMuted) {
                            // The mapped value is the mute state before the toggle, so true means
                            // this tap unmutes; the subscriber then flips it.
                            tracker.trackUnmute(item.uapAd.productType, isPlayerAtOrigin())
                        } else {
                            tracker.trackMute(item.uapAd.productType, isPlayerAtOrigin())
                        }
                    }
                    .subscribe { playerView.mute = !it },
                resizeButton.controlledClicks(playerController)
                    .doOnNext { tracker.trackResize() }
                    .subscribe { collapsePlayer() },
                itemView.detaches()
                    .subscribe {
                        // When the card scrolls off, the playing flag is saved first, then the
                        // card animates back to the shrunk image layout, which also shows the
                        // resize button.
                        savePlaybackState(item)
                        expandPlayer()
                    },
                itemView.attaches()
                    .subscribe { restorePlayback(item) },
                stateObservable
                    .subscribe { state ->
                        when (state) {
                            // Host resume and pause mirror attach and detach, without the layout
                            // change; other lifecycle states are ignored.
                            ResumedLifecycleState -> restorePlayback(item)
                            PausedLifecycleState -> savePlaybackState(item)
                        }
                    },
                resolvedImage.clicks()
                    .doOnNext { tracker.trackClick(item.uapAd.productType, true) }
                    .map {
                        // The ad hash serves as the click id, the same key the playback maps and
                        // the displayed-ad tracker use.
                        UrlClickInfo(item.uapAd.targetUrl, item.uapAd.hashCode().toString(), v(), String.empty)
                    }
                    .subscribe(clickObserver::d),
                playerController.fadeInEvents()
                    .subscribe { fadeInOverlay() },
                playerController.fadeOutEvents()
                    .subscribe { fadeOutOverlay() },
                stateSubject
                    .filter { it == a_2.PLAYING || it == a_2.PAUSED }
                    .map { buttonWrapper.visibility == View.VISIBLE }
                    .subscribe(playerController.overlayVisibilityObserver()::d)
            )
        }

        /**
         * Fades the controls out over 250 ms and sets them gone only at the end, so they stay
         * visible while fading.
         */
        private fun fadeOutOverlay() {
            ObjectAnimator.ofFloat(buttonWrapper, View.ALPHA, 1f, 0f).apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        buttonWrapper.setVisibleOrGone(false)
                    }
                })
                duration = 250
                start()
            }
        }

        /**
         * Makes the controls visible at animation start, so the 250 ms fade up from transparent
         * can be seen.
         */
        private fun fadeInOverlay() {
            ObjectAnimator.ofFloat(buttonWrapper, View.ALPHA, 0f,1f).apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        buttonWrapper.setVisibleOrGone(true)
                    }
                })
                    duration = 250
                    start()

            }

        }

        /**
         * Shrinks the player into the corner over the image. In parallel, the card height animates
         * from its current height to the image height, the player width to 40% of the card, and
         * the inset to resizedPlayerPadding. The ad container is hidden while this runs and shown
         * again at the end.
         */
        protected fun expandPlayer() {

            adContainer.setVisibleOrGone(false)
            resizeButton.setVisibleOrGone(true)
            playOverlayIcon.setScale(0.5f)

            val targetHeight = itemView.height
            val imageHeight = resolvedImage.height

            val heightAnimator = createHeightAnimator(targetHeight, imageHeight)
            // With a 1000 px wide card, the player ends 400 px wide and 225 px tall.
            val widthAnimator = createWidthAnimator(itemView.width*0.4f, imageHeight)
            val paddingAnimator = createPaddingAnimator(resizedPlayerPadding)

            val animators =
                AnimatorSet().apply {
                    playTogether(listOf(heightAnimator, widthAnimator, paddingAnimator))

                    addAnimatorEndAction {
                        adContainer.setVisibleOrGone(true)
                    }
                }
            animators.start()
        }

        // Sizes the player to 16:9 and pins it to the bottom-right corner of the card.
        private fun resizeContainer(targetWidth : Float, targetHeight : Int) {
            // Example: card width 1080 and targetWidth 432 give height 243, translationX 648 and
            // translationY targetHeight minus 243, so the bottom-right corners line up.
            val playerHeight = 9 * targetWidth / 16
            val layoutParams = FrameLayout.LayoutParams(targetWidth.toInt(), playerHeight.toInt())
            playerWrapper.layoutParams = layoutParams
            playerWrapper.translationX = itemView.width - targetWidth
            playerWrapper.translationY = targetHeight - playerHeight
        }

        /**
         * Rewrites the card's layout height on every frame; it runs alongside the width animator,
         * so the card and the player change size in step.
         */
        private fun createHeightAnimator(height: Int, finalHeight: Int): ValueAnimator {
            val animator = ValueAnimator.ofInt(height, finalHeight)
            animator.addUpdateListener { valueAnimator ->
                val intValue = valueAnimator.animatedValue as Int
                val layoutParams = itemView.layoutParams
                layoutParams.height = intValue
                itemView.layoutParams = layoutParams
            }
            return animator
        }

        private fun createPaddingAnimator(targetPadding: Int): ValueAnimator {
            // Starts from the current bottom padding and sets right and bottom to the same value,
            // leaving left and top as they are.
            val animator = ValueAnimator.ofInt(playerWrapper.paddingBottom, targetPadding)
            animator.addUpdateListener { animation ->
                val intValue = animation.animatedValue as Int
                playerWrapper.setPadding(playerWrapper.paddingLeft, playerWrapper.paddingTop, intValue, intValue)
            }
            return animator
        }

        private fun createWidthAnimator(targetWidth: Float, finalHeight: Int): ValueAnimator {
            // Each frame resizes the player to 16:9 and anchors it to finalHeight rather than to
            // the card's current height, so the player heads for the card's final bottom edge.
            val widthAnimator = ValueAnimator.ofFloat(playerWrapper.width.toFloat(), targetWidth)
            widthAnimator.addUpdateListener { animator ->
                resizeContainer(animator.animatedValue as Float, finalHeight)
            }
            return widthAnimator
        }

        /**
         * Restores the full-width layout: the player width goes back to the card width, the card
         * height to 16:9 of that width and the inset to zero; the resize button stays gone because
         * the player is at origin again.
         */
        private fun collapsePlayer() {
            resizeButton.setVisibleOrGone(false)
            adContainer.setVisibleOrGone(false)

            val currentWidth = itemView.measuredWidth
            val currentHeight = itemView.measuredHeight
            // Integer math, left to right: a 1080 px card gives 9720 / 16 = 607 px.
            val targetHeight = currentWidth * 9/16

            val heightAnimator = createHeightAnimator(currentHeight, targetHeight)
            val widthAnimator = createWidthAnimator(itemView.width.toFloat(), targetHeight)
            val paddingAnimator = createPaddingAnimator(0)

            val animators =
                AnimatorSet().apply {
                    playTogether(listOf(widthAnimator, heightAnimator, paddingAnimator))
                    addAnimatorEndAction { adContainer.setVisibleOrGone(true) }
                }
            animators.start()

        }

        /**
         * Builds the player config in one chain from the stream url and preview image, then shows
         * the muted icon whatever the earlier mute state was.
         */
        protected fun setupPlayer(url: String, image: String) {
            val config = hn.f_2.a_2().j(url).n(image).s(true).f(false).B("fill").d()
            playerView.setup(config)
            volumeIcon.setVolumeImage(true)
        }

        /**
         * The default only prepares the ad; it runs on every bind and every play-overlay tap, and
         * subclasses may override it.
         */
        protected open fun preparePlayer(item: UapAdCard) {
            item.uapAd.prepare()
        }

        override fun l2(bufferChangeEvent: x_2) {
            // The event value is scaled by 1/100 into scaleX, so 40 draws the buffer bar at 40%
            // width.
            bufferProgressIndicator.scaleX = bufferChangeEvent.a()/100f
        }

        /**
         * Each call pushes the state to the controller. When the player is IDLE and a card is
         * bound, the call is counted as a click, the overlay is hidden and w() is called on the
         * player.
         */
        override fun z1(event: g0_2) {
            stateSubject.onNext(playerView.state)
            currentItem?.let { card ->
                if (playerView.state == a_2.IDLE) {
                    tracker.trackClick(card.uapAd.productType, isPlayerAtOrigin())
                    playOverlay.setVisibleOrGone(false)
                    playerView.w()
                }
            }
        }

        override fun I1(event: k1_2) {
            val duration = event.a().secondsToMillis()
            val position = event.b().secondsToMillis()
            // Both values go through secondsToMillis first; a zero duration returns early so there
            // is no division by zero.
            if (duration == 0L) return
            val progressValue = position * 1f / duration
            // Above 0.99 the bar snaps to full: 29800 of 30000 ms gives 0.993 and draws 1.
            when {
                progressValue > 0.99f -> progressIndicator.scaleX = 1f
                else -> progressIndicator.scaleX = progressValue
            }
        }

        override fun j2(event: t0_2) {
            // Whatever this event carries, the button goes back to the play arrow.
            playIcon.setPlayPauseImage(false)
        }

        override fun s(event: s0_2) {
            volumeIcon.setVolumeImage(event.a())
        }

        /**
         * Switches to the playing look and applies any saved position for the bound ad, once the
         * state is PLAYING.
         */
        override fun h2(event: u0_2) {
            progressWrapper.setVisibleOrGone(true)
            playOverlay.setVisibleOrGone(false)
            playIcon.setPlayPauseImage(true)
            currentItem?.uapAd?.hashCode()?.let { itemHash -> restoreSavedPosition(itemHash) }
        }

        /**
         * Resets to the start look: both bars zeroed and hidden, controls gone, overlay shown with
         * the play arrow, and the card shrinks back over the image.
         */
        override fun h(event: b0_2) {
            progressWrapper.setVisibleOrGone(false)
            progressIndicator.scaleX = 0f
            bufferProgressIndicator.scaleX = 0f
            buttonWrapper.setVisibleOrGone(false)
            playOverlay.setVisibleOrGone(true)
            playIcon.setPlayPauseImage(false)
            expandPlayer()
        }

        /**
         * Non-animated version of expandPlayer, used at first layout for a recently shown ad; it
         * sets height, size, position and inset directly and leaves the ad container as it is.
         */
        private fun expandToImageRatio() {
            resizeButton.setVisibleOrGone(true)
            val targetHeight = resolvedImage.height

            val layoutParams = itemView.layoutParams
            layoutParams.height = targetHeight
            itemView.layoutParams = layoutParams

            resizeContainer(itemView.width * 0.4f, targetHeight)

            playerWrapper.setPadding(
                playerWrapper.paddingLeft,
                playerWrapper.paddingTop,
                resizedPlayerPadding,
                resizedPlayerPadding
            )

            playOverlayIcon.setScale(0.5f)
        }

        /**
         * Translations are truncated to Int, so an offset below one pixel still counts as at
         * origin.
         */
        private fun isPlayerAtOrigin() : Boolean {
            return playerWrapper.translationX.toInt() == 0 && playerWrapper.translationY.toInt() == 0
        }


        private fun restoreSavedPosition(itemHash: Int) {
            val progress = progressByAd[itemHash] ?: 0.0
            // Applied only when the saved value is positive and the player is already PLAYING;
            // otherwise the entry stays for a later call.
            if (progress > 0 && playerView.state == a_2.PLAYING) {
                playOverlay.setVisibleOrGone(false)
                playerView.I(progress)
                progressByAd.remove(itemHash)
            }
        }

        private fun savePlaybackState(card: UapAdCard) {
            // Overwrites this ad's flag; the state is read before t() is called.
            adStates[card.uapAd.hashCode()] = AdState(playerView.state == a_2.PLAYING)
            playerView.t()
        }

        private fun restorePlayback(card: UapAdCard) {
            // u() is always called; w() follows only if this ad was saved while PLAYING, and an ad
            // with no saved entry is left as it is.
            playerView.u()
            val adState = adStates[card.uapAd.hashCode()]
            if (adState?.isPlaying == true) {
                playerView.w()
            }
        }

    }


    /**
     * One flag per ad, wrapped in a data class so entries compare by value.
     */
    private data class AdState(val isPlaying: Boolean)

}
