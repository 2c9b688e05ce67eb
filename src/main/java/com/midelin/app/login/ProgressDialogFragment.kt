/*
 * A frameless dialog that cannot be cancelled and shows a looping animated load indicator. The
 * animation is built and started once the view exists, and a callback restarts it each time it
 * ends. onDestroy stops the animation and removes that callback.
 */
package com.midelin.app.login

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.midelin.app.R

class ProgressDialogFragment : DialogFragment() {
    private var animationCallback: AnimationCallback? = null
    internal var indicatorAnimation: AnimatedVectorDrawableCompat? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ProgressDialogStyle)
        // Back presses and outside taps cannot close this dialog, so the code that shows it must
        // also dismiss it.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.dialog_progress, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // create can return null, so the calls on indicatorAnimation below are null-safe and
        // simply do nothing in that case.
        indicatorAnimation = AnimatedVectorDrawableCompat.create(view.context, R.drawable.load_indicator_animation)
        val loadIndicator = view.findViewById<ImageView>(R.id.load_indicator)
        loadIndicator.setImageDrawable(indicatorAnimation)

        animationCallback = object : AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable?) {
                // The restart is posted to the view's message queue instead of being called inside
                // the end callback, so start runs after the callback has returned.
                loadIndicator.post {
                    indicatorAnimation?.start()
                }
            }
        }

        indicatorAnimation?.start()
        animationCallback?.let { callback ->
            indicatorAnimation?.registerAnimationCallback(callback)
        }
    }

    override fun onDestroy() {
        indicatorAnimation?.stop()

        animationCallback?.let { callback ->
            indicatorAnimation?.unregisterAnimationCallback(callback)
        }
        super.onDestroy()
    }
}
