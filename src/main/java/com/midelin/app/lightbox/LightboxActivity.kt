/*
 * Shows one image full screen in a zoomable PhotoView, with top and bottom controls that fade out
 * once the user zooms in and fade back when zoom returns near the minimum. onCreate reads the
 * image, share URL and tracking action from the extras written by createIntent, starts the image
 * load and switches the progress and error views on its outcome. Scale changes go to
 * onScaleChanged, which uses controlsVisible so each crossing of the threshold starts one fade
 * through animateControls. Back closes the screen only while controls are visible. onDestroy
 * releases the click subscriptions and the scale listener.
 */
package com.midelin.app.lightbox

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.analytics4.EventsProvider
import app.core.DurationConverter
import com.midelin.app.extensions.load
import app.lightbox.LightboxImage
import app.ui.extensions.getStringExtraOrFinish
import app.ui.extensions.setVisibleOrGone
import appsupport.BaseActivity
import appsupport.IntentFactory
import com.midelin.app.R
import com.github.chrisbanes.photoview.PhotoView
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable
import kotlin.LazyThreadSafetyMode.SYNCHRONIZED
import org.koin.android.ext.android.getKoin

class LightboxActivity : BaseActivity() {

    companion object {

        /**
         * Extra keys must match the ones read in onCreate; NEW_TASK lets a non-activity context
         * start this screen.
         */
        fun createIntent(context: Context, image: LightboxImage, shareUrl: String, trackingAction: String): Intent {
            return Intent(context, LightboxActivity::class.java)
                .putExtra("image", image)
                .putExtra("shareUrl", shareUrl)
                .putExtra("tracking_action", trackingAction)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    private lateinit var imageView: PhotoView

    /**
     * Each dependency is resolved from Koin on first use, under a lock so it is created once.
     */
    private val navigator: IntentFactory by lazy(SYNCHRONIZED) { getKoin().get<IntentFactory>() }
    private val imageTracker: EventsProvider by lazy(SYNCHRONIZED) { getKoin().get<EventsProvider>() }
    private val durationProvider by lazy(SYNCHRONIZED) { getKoin().get<DurationConverter>() }
    /**
     * Holds the state the last fade aimed for; starts true because the controls begin shown.
     */
    private var controlsVisible = true
    private var controlsAnimator: AnimatorSet? = null
    private val disposables = CompositeDisposable()

    /**
     * Each view fades from its current alpha, so a fade reversed midway continues from where it
     * stopped instead of jumping.
     */
    private fun animateControls(visible: Boolean, views: List<View>) {
        val targetAlpha = if (visible) 1f else 0f
        // Cancelling also runs the old set's end callback, so a half-finished hide marks views
        // gone before this set's start shows them again.
        controlsAnimator?.cancel()
        val animatorSet = AnimatorSet().apply {
            playTogether(views.map {
                ObjectAnimator.ofFloat(it, View.ALPHA, it.alpha, targetAlpha)
            })
            // The 300 passes through durationProvider rather than being used directly.
            duration = durationProvider.convert(300)
            // Views are made visible before a fade-in so it can be seen, and removed only after a
            // fade-out ends so they stay visible while fading.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    if (visible) {
                        views.forEach { it.setVisibleOrGone(true) }
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!visible) {
                        views.forEach { it.setVisibleOrGone(false) }
                    }
                }
            })
        }

        controlsAnimator = animatorSet
        animatorSet.start()
    }

    private fun onScaleChanged(controls: List<View>, scaleFactor: Float, focusX: Float, focusY: Float) {
        // The decision reads the view's overall scale: 1.02 counts as minimum zoom and shows
        // controls, 1.3 hides them.
        val minScale = imageView.scale < 1.05f
        // Only a change of zone starts a fade, so steady pinch events within one zone do nothing.
        if (controlsVisible && !minScale) {
            animateControls(false, controls)
            controlsVisible = false
        } else if (!controlsVisible && minScale) {
            animateControls(true, controls)
            controlsVisible = true
        }
    }

    override fun onBackPressed() {
        if (controlsVisible) {
            super.onBackPressed()
        } else {
            // While zoomed in, back animates the scale to 1 instead of leaving.
            imageView.setScale(1f, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lightbox)

        // The cast throws if the image extra is missing or of another type.
        val lightboxImage = intent.getSerializableExtra("image") as LightboxImage
        val shareUrl = getStringExtraOrFinish(intent, "shareUrl")
        val trackingAction = getStringExtraOrFinish(intent, "tracking_action")
        imageView = findViewById(R.id.orginalCuratedItemImage)


        val topControls = findViewById<View>(R.id.lightbox_top_controls)
        val bottomControls = findViewById<View>(R.id.lightbox_bottom_controls)
        val controls = listOf(topControls, bottomControls)
        val progress = findViewById<View>(R.id.progress)
        val errorMessage = findViewById<View>(R.id.error_message)

        imageView.setOnScaleChangeListener { scaleFactor, focusX, focusY ->
            onScaleChanged(controls, scaleFactor, focusX, focusY)
        }
        imageView.load(lightboxImage.source, onSuccess = {
            progress.setVisibleOrGone(false)
            errorMessage.setVisibleOrGone(false)
            false
        }, onFail = {
            progress.setVisibleOrGone(false)
            errorMessage.setVisibleOrGone(true)
            false
        })

        val closeButton = findViewById<View>(R.id.close)
        val shareButton = findViewById<View>(R.id.share)

        // Close goes through onBackPressed, so while zoomed in it resets zoom rather than closing.
        val closeDisposable = closeButton.clicks().subscribe { onBackPressed() }
        val shareDisposable = shareButton.clicks().subscribe {
            imageTracker.lightboxEventTracker().trackShare(trackingAction)
            val shareIntent = navigator.createShareIntent(shareUrl)
            startActivity(shareIntent)
        }
        // Gathered so onDestroy can dispose both click subscriptions together.
        disposables.addAll(closeDisposable, shareDisposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        imageView.setOnScaleChangeListener(null)
        disposables.dispose()
    }
}
