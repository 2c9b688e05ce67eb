/*
 * Shared base for interest cards: it binds the title, card colour and a cropped image, and
 * switches the follow button between its plus and checkmark looks. Subclasses add their click and
 * selection subscriptions to the protected disposables. recycle clears those subscriptions
 * together with the image, so a reused holder stops reacting to its previous item. setInitialState
 * changes the icon at once, while animateState plays an animated vector and uses the instant path
 * when the row is not shown.
 */
package com.midelin.app.management.adapter

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import com.midelin.app.R
import com.midelin.app.extensions.clear
import com.midelin.app.extensions.load
import com.midelin.app.management.model.InterestViewModel
import com.midelin.app.vignette.Vignette
import com.cydanix.commons.recycler.adapter.BaseViewHolder

import io.reactivex.disposables.CompositeDisposable

abstract class BaseInterestViewHolder(
    view: View,
    private val vignette: Vignette
) : BaseViewHolder<InterestViewModel>(view) {
    /**
     * Holds the subscriptions made during each bind; clear() keeps the container usable for the
     * next bind, unlike dispose().
     */
    protected val disposables = CompositeDisposable()
    protected val card = view.findViewById<CardView>(R.id.interest_card)
    protected val followButton = view.findViewById<FrameLayout>(R.id.follow_button)
    private val plusButton = view.findViewById<ImageView>(R.id.add_button)
    private val name = view.findViewById<TextView>(R.id.interest_title)
    private val image = view.findViewById<ImageView>(R.id.interest_image)

    override fun bind(item: InterestViewModel) {
        name.text = item.name
        card.setCardBackgroundColor(item.color)

        loadImage(item)
    }

    private fun loadImage(item: InterestViewModel) {
        // The requested image is a quarter of the screen width wide and 1.5 times that tall; a
        // 1080 px screen gives a 270 x 405 request.
        val size = itemView.context.resources.displayMetrics.widthPixels / 4

        image.load(vignette.zoomCropToSize(item.imageUrl, size, (size * 1.5f).toInt()))
    }

    override fun recycle() {
        image.clear()
        disposables.clear()
    }

    protected fun setInitialState(isSelected: Boolean) {
        // The selected flag only marks the button's state; the icon is set separately and without
        // animation.
        followButton.isSelected = isSelected

        if (isSelected) {
            plusButton.setImageResource(R.drawable.ic_follow_checkmark)
        } else {
            plusButton.setImageResource(R.drawable.ic_follow_plus)
        }
    }

    protected fun animateState(isSelected: Boolean) {
        // When the row is not on screen, the animation is skipped and the final icon is set
        // directly.
        if (!itemView.isShown) {
            setInitialState(isSelected)
            return
        }

        followButton.isSelected = isSelected

        val context = itemView.context

        // create may return null; the (possibly null) drawable is still set on the button, and
        // start runs only when it is non-null.
        createVectorDrawable(context, isSelected)
            .also { plusButton.setImageDrawable(it) }
            ?.start()
    }

    private fun createVectorDrawable(
        context: Context,
        isSelected: Boolean
    ): AnimatedVectorDrawableCompat? {
        // Selecting plays animate_plus, and deselecting plays its reverse.
        return if (isSelected) {
            AnimatedVectorDrawableCompat.create(context, R.drawable.animate_plus)
        } else {
            AnimatedVectorDrawableCompat.create(context, R.drawable.animate_plus_reverse)
        }
    }
}
