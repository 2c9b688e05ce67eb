/*
 * View helpers for touch targets, fades, measuring, visibility and throttled clicks. fadeIn and
 * fadeOut return animators the caller must start, and they switch visibility through
 * setVisibleOrGone. expandTouchArea and removeTouchDelegate both act on the parent's one touch
 * delegate.
 */
package app.ui.extensions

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
import androidx.core.view.ViewCompat
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import io.reactivex.Observable

fun View.expandTouchArea(dp: Float = 20f) {
  (parent as? View)?.let { parentView ->
    parentView.post {
      val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()
      val rect = Rect()
      getHitRect(rect)
      rect.left -= px
      rect.top -= px
      rect.right += px
      rect.bottom += px

      // Replaces any delegate already on the parent, so only one child per parent keeps an
      // expanded area.
      parentView.touchDelegate = TouchDelegate(rect, this)
    }
  }
}

fun View.fadeIn(interpolator: Interpolator? = null): ObjectAnimator {
  return ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f).apply {
    interpolator?.let { setInterpolator(it) }
    addListener(object : AnimatorListenerAdapter() {
      override fun onAnimationStart(animation: Animator) {
        // Made visible at the start, so the fade shows from alpha 0.
        setVisibleOrGone(true)
      }
    })
  }
}

fun View.fadeOut(interpolator: Interpolator? = null): ObjectAnimator {
  return ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f).apply {
    interpolator?.let { setInterpolator(it) }
    addListener(object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator) {
        // Gone only after alpha reaches 0; onAnimationEnd also runs when the animator is
        // cancelled.
        setVisibleOrGone(false)
      }
    })
  }
}

fun View.measureHeight(widthMeasureSpec: Int, heightMeasureSpec: Int): Int {
  measure(widthMeasureSpec, heightMeasureSpec)
  return measuredHeight
}

fun View.removeTouchDelegate() {
  (parent as? View)?.touchDelegate = null
}

fun SwitchCompat.setCheckedRefresh(checked: Boolean) {
  parent.let {
    val parent = it as ViewGroup
    // Re-adding through addView without an index makes the switch the parent's last child; a
    // parent that is not a ViewGroup throws.
    parent.removeView(this)
    isChecked = checked
    parent.addView(this)
  }
}

fun View.setScale(scale: Float) {
  scaleX = scale
  scaleY = scale
}

fun View.setContentDescriptionRes(@StringRes resId: Int) {
  contentDescription = resources.getString(resId)
}

fun View.setVisibleOrGone(isVisible: Boolean) {
  visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View.clicksThrottled(windowDuration: Long): Observable<Unit> {
  // throttleFirst passes the first click, then drops others for windowDuration ms: with 500,
  // clicks at 0, 200 and 600 ms emit at 0 and 600. Results are delivered on the main thread.
  return clicks()
          .throttleFirst(windowDuration, TimeUnit.MILLISECONDS)
          .observeOn(AndroidSchedulers.mainThread())
}

val View.transitionPair: androidx.core.util.Pair<View, String?>
  get() = androidx.core.util.Pair(this, ViewCompat.getTransitionName(this))
