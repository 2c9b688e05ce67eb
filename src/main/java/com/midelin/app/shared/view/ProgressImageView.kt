/*
 * Image view that shows a looping animated load indicator while visible and stops it whenever it
 * is hidden. The indicator always picks up the view's current color filter. Each time the view
 * becomes visible, a new drawable is created and installed, and an end callback restarts its
 * animation so it keeps looping. Hiding the view removes that callback and stops the animation.
 */
package com.midelin.app.shared.view

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.midelin.app.R
import discussion.theme.ColorFilterTarget

class ProgressImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr), ColorFilterTarget {

    /**
     * Created again on every transition to VISIBLE; null until the view is first shown.
     */
    private var indicator: AnimatedVectorDrawableCompat? = null

    override fun setColorFilter(cf: ColorFilter?) {
        super.setColorFilter(cf)
        // Mutates before tinting, so the filter does not change other drawables that share the
        // same constant state.
        indicator?.mutate()?.setColorFilter(cf)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            startIndicator()
        } else {
            stopIndicator()
        }
    }

    private fun startIndicator() {
        // A new drawable for each show, tinted with the filter already set on the view.
        indicator = AnimatedVectorDrawableCompat.create(context, R.drawable.load_indicator_animation)
        indicator?.mutate()?.setColorFilter(colorFilter)
        setImageDrawable(indicator)
        // Restart the animation whenever it ends so the indicator keeps looping
        indicator?.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable?) {
                indicator?.start()
            }
        })
        indicator?.start()
    }

    private fun stopIndicator() {
        // Removes the looping callback before stopping, so the end callback can no longer restart
        // the animation.
        indicator?.apply {
            clearAnimationCallbacks()
            stop()
        }
    }
}
