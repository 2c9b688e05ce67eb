/*
 * Displays one interest as a card with a title, a background color, an image a quarter of the
 * screen wide and a follow button whose icon switches between plus and checkmark states. bind
 * fills the card from an InterestViewModel. unbind releases the image load and any subscriptions
 * that subclasses added through getDisposables, so a recycled holder starts empty. Subclasses
 * drive the follow state through animateSelected, which uses setSelectedImmediately instead when
 * the card is not on screen.
 */
package app.interest2

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.list.BaseViewHolder
import com.midelin.app.R
import com.midelin.app.extensions.clear
import com.midelin.app.extensions.load
import interests.model.InterestViewModel
import io.reactivex.disposables.CompositeDisposable
import vignette.VignetteUrlBuilder

/**
 * Interest card view holder
 */
abstract class InterestCardViewHolder(
    view: View,
    private val vignette: VignetteUrlBuilder
) : BaseViewHolder<InterestViewModel>(view) {

    /**
     * Cleared, not disposed, in unbind, so the same container accepts new subscriptions after the
     * holder is bound again.
     */
    private val disposables = CompositeDisposable()

    protected val followButton: FrameLayout = view.findViewById(R.id.follow_button)
    private val addButton = view.findViewById<ImageView>(R.id.add_button)
    private val interestTitle = view.findViewById<TextView>(R.id.interest_title)
    private val interestCard: CardView = view.findViewById(R.id.interest_card)
    private val image = view.findViewById<ImageView>(R.id.interest_image)

    /**
     * Updates the follow button animation using the given selection state
     */
    protected fun animateSelected(isSelected: Boolean) {
        // An off-screen card skips the animation and jumps straight to the final icon.
        if (!itemView.isShown) {
            setSelectedImmediately(isSelected)
        } else {
            followButton.isSelected = isSelected
            val addButtonDrawable = createAnimatedIcon(itemView.context, isSelected)
            addButton.setImageDrawable(addButtonDrawable)
            // The drawable is null if it fails to load, and then the button is left with no image.
            addButtonDrawable?.start()
        }
    }

    private fun createAnimatedIcon(context: Context, isSelected: Boolean): AnimatedVectorDrawableCompat? {
        val icon = if (isSelected) R.drawable.animate_plus else R.drawable.animate_plus_reverse
        return AnimatedVectorDrawableCompat.create(context, icon)
    }

    /**
     * Sets the selection state (unselected or selected) immediately
     */
    protected fun setSelectedImmediately(isSelected: Boolean) {
        followButton.isSelected = isSelected
        // These static icons match the end frames that the animated drawables would reach.
        addButton.setImageResource(if (isSelected) R.drawable.ic_follow_checkmark else R.drawable.ic_follow_plus)
    }

    /**
     * Loads the interest image sized to a quarter of the screen width
     */
    private fun loadImage(item: InterestViewModel) {
        // A 1080 px wide screen gives a crop request 270 px wide and 405 px tall.
        val cardWidth = itemView.context.resources.displayMetrics.widthPixels / 4
        val targetHeight = (cardWidth * 1.5f).toInt()
        image.load(
            vignette.zoomCropUrl(
                item.imageUrl,
                cardWidth,
                targetHeight
            )
        )
    }

    override fun bind(item: InterestViewModel) {
        interestTitle.text = item.name
        interestCard.setCardBackgroundColor(item.color)
        loadImage(item)
    }

    override fun unbind() {
        image.clear()
        disposables.clear()
    }

    protected fun getDisposables(): CompositeDisposable = disposables
}
