/*
 * Shows an endlessly looping, theme-tinted loading animation for EmptyStateCard items in a
 * delegate-based list. Each holder creates one animated vector drawable, sets it on its image view
 * and tints it once. bind starts the animation and registers an end callback that starts it again,
 * which makes it loop. recycle stops it and removes that callback, so bind and recycle are
 * expected to alternate.
 */
package app.feed.social

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.feed.card2.EmptyStateCard
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.theme.ThemeStyler
import com.midelin.app.R

class LoadCardDelegate constructor(val themeDecorator: ThemeStyler) : DelegateAdapter<EmptyStateCard>() {

    /**
     * The view type is the hash of this class's name, the same value the companion's viewType()
     * returns.
     */
    override fun getViewType() = loadViewType

    override fun isForViewType(item: Any?) = item is EmptyStateCard

    override fun getLayoutId() = R.layout.item_load_card

    override fun createViewHolder(itemView: View): BaseViewHolder<EmptyStateCard> = LoadViewHolder(itemView)

    private inner class LoadViewHolder(itemView: View) : BaseViewHolder<EmptyStateCard>(itemView) {

        private val indicatorView: ImageView = itemView.findViewById(R.id.load_indicator)
        // create can return null, so every use below is null-safe, and with null nothing is shown
        // or animated.
        private val indicator: AnimatedVectorDrawableCompat? = AnimatedVectorDrawableCompat.create(itemView.context,
                R.drawable.load_indicator_animation)

        private val animationCallback = object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable) {
                // Restarting through post runs the start after this end callback returns, and this
                // repeats until recycle unregisters the callback.
                indicatorView.post({ indicator?.start() })
            }
        }

        init {
            indicatorView.setImageDrawable(indicator)
            themeDecorator.tintImageViewPrimary(indicatorView)
        }

        override fun bind(item: EmptyStateCard) {
            indicator?.start()
            // The callback is registered on every bind, and recycle removes this same instance.
            indicator?.registerAnimationCallback(animationCallback)
        }

        override fun recycle() {
            indicator?.stop()
            indicator?.unregisterAnimationCallback(animationCallback)
        }
    }

    companion object {
        private val loadViewType =  LoadCardDelegate::class.java.name.hashCode()

        fun viewType() = loadViewType
    }

}
