/*
 * Supplies the recycler row that shows a looping animated load indicator for LoadCard items. The
 * manager claims LoadCard items, maps them to a fixed view type and layout, and builds holders
 * that tint the indicator with the accent color once, at creation. Binding starts the animation
 * and registers the restart callback, and recycling stops it and removes that callback.
 */
package com.midelin.app.feed.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.midelin.app.R
import com.midelin.app.feed.data.LoadCard
import com.midelin.app.shared.ui.ThemeDecorator
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager

class LoadCardIndicatorItemManager(val themeDecorator: ThemeDecorator) : ViewHolderManager<LoadCard>() {

    override fun createViewHolder(view: View): BaseViewHolder<LoadCard> {
        return LoadIndicatorViewHolder(view)
    }

    /**
     * Null or any other type gives false, so only LoadCard items reach this holder.
     */
    override fun handles(item: Any?) = item is LoadCard

    override fun getViewTypeId(): Int {
        return LOADING_ITEM_VIEW_TYPE
    }

    override fun getLayout(): Int {
        return R.layout.item_load_card
    }

    inner class LoadIndicatorViewHolder(itemView: View) : BaseViewHolder<LoadCard>(itemView) {
        val loadIndicator: ImageView = itemView.findViewById(R.id.load_indicator)
        /**
         * The create call can return null, so every later use goes through safe calls and the row
         * then shows no drawable.
         */
        val indicatorAnimation = AnimatedVectorDrawableCompat.create(itemView.context, R.drawable.load_indicator_animation)
        // Restarts the animation when it ends so the indicator keeps looping
        private val animationCallback = object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable?) {
                // Posting defers the restart to the view's message queue instead of running it
                // inside the end callback.
                loadIndicator.post {
                    indicatorAnimation?.start()
                }

            }
        }

        init {
            loadIndicator.setImageDrawable(indicatorAnimation)
            themeDecorator.decorateImageTintWithAccentColor(loadIndicator)
        }

        override fun bind(item: LoadCard) {
            indicatorAnimation?.start()
            indicatorAnimation?.registerAnimationCallback(animationCallback)
        }

        override fun recycle() {
            indicatorAnimation?.stop()
            indicatorAnimation?.unregisterAnimationCallback(animationCallback)
        }

    }

    companion object {
        // Unique view type id for the loading card
        val LOADING_ITEM_VIEW_TYPE = 2008265425
    }


}
