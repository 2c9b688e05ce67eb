/*
 * Shows a frameless, non-cancelable dialog whose animated vector indicator loops by restarting
 * whenever it ends. onViewCreated builds the drawable, attaches it to the image view, starts it
 * and registers the callback. onDestroyView stops the drawable and unregisters the callback.
 */
package app.ui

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

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setStyle(STYLE_NO_FRAME, R.style.ProgressDialogStyle)
    isCancelable = false
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? =
    inflater.inflate(R.layout.dialog_progress, container, false)

  override fun onDestroyView() {
    // Stopped and unregistered before super, so the callback cannot schedule further restarts for
    // this view.
    indicatorDrawable?.stop()
    animationCallback?.run {
      indicatorDrawable?.unregisterAnimationCallback(this)
    }
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // create can return null, which leaves the image empty and skips every later call on the
    // drawable.
    indicatorDrawable =
      AnimatedVectorDrawableCompat.create(view.context, R.drawable.load_indicator_animation)
    val imageView = view.findViewById<ImageView>(R.id.load_indicator)
    imageView.setImageDrawable(indicatorDrawable)
    animationCallback = IndicatorAnimationCallback(imageView, this)
    indicatorDrawable?.start()
    indicatorDrawable?.registerAnimationCallback(animationCallback!!)
  }

  /**
   * Both stay null until onViewCreated, and onDestroyView does not reset them.
   */
  private var indicatorDrawable: AnimatedVectorDrawableCompat? = null
  private var animationCallback: AnimationCallback? = null

  private class IndicatorAnimationCallback(
    private val view: ImageView,
    private val fragment: ProgressDialogFragment
  ) : AnimationCallback() {

    override fun onAnimationEnd(drawable: Drawable?) {
      // The restart is posted to the view's queue rather than run inside the end callback.
      view.post {
        restartAnimation(fragment)
      }
    }

    private fun restartAnimation(fragment: ProgressDialogFragment) {
      fragment.indicatorDrawable?.start()
    }
  }
}
