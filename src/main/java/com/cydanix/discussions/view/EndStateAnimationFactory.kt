/*
 * Plays a one-off overlay animation for two site ids: an image grows while it flies up the screen
 * in a panel window above the activity, with a short vibration at the start. playEndState chooses
 * the case, and marvelEndState checks the screen size and the drawable. animationMarvel builds the
 * ObjectAnimator, and its listener adds the overlay view on start and removes it on end. The
 * caller must start the returned AnimatorSet. Cancelling it, or the activity's decor view
 * detaching, ends the animation and takes the overlay down.
 */
package com.cydanix.discussions.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.cydanix.discussions.R

object EndStateAnimationFactory {

    private const val MARVEL_ID: String = "2233"
    private const val MCU_ID: String = "177996"

    /**
     * Returns null for any other site id, so callers must handle having nothing to start.
     */
    fun playEndState(activity: Activity, siteId: String): AnimatorSet? {
        return when (siteId == MARVEL_ID || siteId == MCU_ID) {
            true -> marvelEndState(activity)
            false -> null
        }
    }

    private fun marvelEndState(activity: Activity): AnimatorSet? {
        // The size stays 0x0 if the window manager or display is null, and that case returns null
        // below.
        val size = Point(0, 0)
        activity.windowManager?.defaultDisplay?.getSize(size)
        val marvelImage =
            ContextCompat.getDrawable(activity, R.drawable.ic_iron_man)
        return if (marvelImage == null || size.x == 0 || size.y == 0) {
            null
        } else {
            AnimatorSet().apply {
                // The image is drawn at half alpha, the animation lasts 2000 ms and the vibration
                // amplitude is 100.
                play(animationMarvel(activity, size, marvelImage, 0.5f, 2000, 100))
            }
        }
    }

    private fun animationMarvel(
        activity: Activity,
        screenSize: Point,
        drawable: Drawable,
        alpha: Float,
        duration: Long,
        vibrationAmplitude: Int
    ): Animator {
        val windowManager: WindowManager = activity.baseContext.getSystemService(
            Context.WINDOW_SERVICE) as WindowManager
        // A panel window is tied to the activity's window through the token set below. The flags
        // make it non-touchable and non-focusable, so touches still reach the activity underneath.
        val wmLayoutParams = WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL).apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            format = PixelFormat.RGBA_8888
            flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            token = activity.window.decorView.rootView.windowToken
        }
        // On a 1080x1920 screen the image moves from y 768 to y -2880, well past the top edge, and
        // from x -270 to x 270.
        val fromY = screenSize.y * 0.4f
        val toY = -screenSize.y * 3 / 2f
        val fromX = -screenSize.x * 0.25f
        val toX = screenSize.x * 0.25f
        // For a finishing activity no view is ever added; the caller gets an inert animator that
        // has no listener.
        if (activity.isFinishing) {
            return ValueAnimator.ofInt(0)
        }

        val imageView = ImageView(activity)
        // The view stays hidden and at scale 0 until onAnimationStart adds it to the window.
        imageView.isVisible = false
        imageView.setImageDrawable(drawable)
        imageView.scaleX = 0f
        imageView.scaleY = 0f
        imageView.alpha = alpha
        imageView.translationY = fromY
        imageView.translationX = fromX

        // This flag makes sure the view is added to and removed from the window manager only once,
        // even if start or end callbacks repeat.
        var viewAdded = false
        val decorView = activity.window.decorView
        // The scale grows from 0 to 3 along with the movement; AccelerateInterpolator(2f) makes
        // the motion speed up toward the end.
        val animator = imageView.animator(
            fromY, toY, fromX, toX,
            0f, 3f, duration,
            AccelerateInterpolator(2f))
        // Cancelling an Animator also delivers onAnimationEnd, so a detach still removes the
        // overlay view.
        val detachListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                animator.cancel()
            }
        }
        animator.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationStart(animation: Animator) {
                if (!viewAdded) {
                    windowManager.addView(imageView, wmLayoutParams)
                    viewAdded = true
                    decorView.addOnAttachStateChangeListener(detachListener)
                }
                imageView.isVisible = true
                // With the values from marvelEndState, the vibration lasts 2000 / 10 = 200 ms.
                vibrate(activity, duration / 10, vibrationAmplitude)
            }

            override fun onAnimationEnd(animation: Animator) {
                imageView.isVisible = false
                // The detach listener is unregistered before the view is removed, so a later
                // detach does not cancel an animator that has already finished.
                decorView.removeOnAttachStateChangeListener(detachListener)
                if (viewAdded) {
                    viewAdded = false
                    windowManager.removeView(imageView)
                }
                super.onAnimationEnd(animation)
            }
        })
        return animator
    }

    /**
     * Animates both translations and both scale axes together on one shared timeline; X and Y
     * scale always use the same values.
     */
    private fun View.animator(
        startY: Float,
        endY: Float,
        startX: Float,
        endX: Float,
        startScale: Float,
        endScale: Float,
        duration: Long,
        interpolator: Interpolator = LinearInterpolator()
    ): ObjectAnimator {
        return ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder
                .ofFloat(View.TRANSLATION_Y, startY, endY),
            PropertyValuesHolder
                .ofFloat(View.TRANSLATION_X, startX, endX),
            PropertyValuesHolder
                .ofFloat(View.SCALE_X, startScale, endScale),
            PropertyValuesHolder
                .ofFloat(View.SCALE_Y, startScale, endScale)
        ).apply {
            this.duration = duration
            this.interpolator = interpolator
        }
    }

    /**
     * On API 26 and above, a one-shot effect uses the amplitude, which VibrationEffect accepts in
     * the range 1 to 255 or as its default constant. Older APIs play the pattern [no delay,
     * duration] once, because -1 means no repeat, and ignore the amplitude. A missing Vibrator
     * leads to no call.
     */
    internal fun vibrate(activity: Activity, duration: Long, vibrationAmplitude: Int) {
        val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.vibrate(VibrationEffect.createOneShot(duration, vibrationAmplitude))
        } else {
            vibrator?.vibrate(longArrayOf(0L, duration), -1)
        }
    }
}
