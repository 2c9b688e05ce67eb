/*
 * Adds small View, SwitchCompat and measuring helpers for click throttling, visibility, fades,
 * scaling, touch areas and shared-element transition names. The fade helpers return animators
 * without starting them, so the caller must call start(). expandTouchArea installs a TouchDelegate
 * on the parent, and removeParentTouchDelegate clears it again.
 */
package com.cydanix.commons.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.Rect
import android.util.TypedValue
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import androidx.annotation.StringRes
import androidx.appcompat.widget.SwitchCompat
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

fun View.throttledClicks(windowDuration: Long): Observable<Unit> {
    // Only the first click in each window passes. For example, with a 500 ms window, clicks at 0,
    // 200 and 600 ms emit at 0 and 600.
    return this.clicks()
        .throttleFirst(windowDuration, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
}

fun View.setVisible(isVisible: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view takes no layout space.
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View.fadeIn(interpolator: Interpolator? = null): ObjectAnimator {
    val animator = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f)

    interpolator?.let { animator.interpolator = it }

    // The view is made visible when the fade starts, so a view that was GONE can fade in from
    // alpha 0.
    animator.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) =
            this@fadeIn.setVisible(true)
    })

    return animator
}

fun View.fadeOut(interpolator: Interpolator? = null): ObjectAnimator {
    val animator = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f)

    interpolator?.let { animator.interpolator = it }

    // The view is hidden only after alpha reaches 0, so the fade stays visible throughout.
    animator.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) =
            this@fadeOut.setVisible(false)
    })

    return animator
}

fun View.setScale(scale: Float) {
    scaleX = scale
    scaleY = scale
}

fun View.expandTouchArea(additionalSpaceDp: Float = 20f) {
    // parent is captured before posting, the delegate goes to that view
    val parentView = parent as? View
    // Posting defers the work until after pending layout, so getHitRect reads laid-out bounds.
    parentView?.post {
        // At density 2, the default 20 dp becomes 40 px, and that amount is added on every side.
        val dpAsPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            additionalSpaceDp,
            resources.displayMetrics
        ).toInt()

        val bounds = Rect()

        getHitRect(bounds)

        with(bounds) {
            top -= dpAsPx
            left -= dpAsPx
            bottom += dpAsPx
            right += dpAsPx
        }

        // A parent holds one delegate, so this replaces any delegate set earlier for a sibling.
        parentView.touchDelegate = TouchDelegate(bounds, this)
    }
}

fun View.removeParentTouchDelegate() {
    (parent as? View)?.let {
        // Clears the parent's delegate even if another child installed it.
        it.touchDelegate = null
    }
}

fun View.transitionPair(): Pair<View, String> =
     Pair(this, ViewCompat.getTransitionName(this))

fun View.setTransitionNameCompat(@StringRes resId: Int) {
    ViewCompat.setTransitionName(this, resources.getString(resId))
}

//sets checked without triggering animation
fun SwitchCompat.setCheckedWithoutAnimation(isChecked: Boolean) {
    // The cast throws if the switch has no ViewGroup parent.
    val parent: ViewGroup = parent as ViewGroup
    parent.removeView(this)
    setChecked(isChecked)
    parent.addView(this)
}

fun View.measureHeight(widthMeasureSpec: Int, heightMeasureSpec: Int): Int {
    measure(widthMeasureSpec, heightMeasureSpec)
    // Only valid right after measure, which this call guarantees.
    return measuredHeight
}
