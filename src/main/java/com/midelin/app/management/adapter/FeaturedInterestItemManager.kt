/*
 * Supplies featured interest cards for any InterestViewModel, using the item_featured_interest
 * layout. Each bind wires the follow switcher to selectionInterface.changeSelection and, when the
 * interface is clickable, the card to openInterest. It also listens for selection events, which
 * refresh the button with animation, and rebind events, which refresh it statically, both filtered
 * to the bound item's id. A shared scroll observable moves the image horizontally for a parallax
 * effect. Every subscription goes into the holder's disposables, which recycle clears together
 * with the image.
 */
package com.midelin.app.management.adapter

import android.graphics.drawable.TransitionDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextSwitcher
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.midelin.app.R
import com.midelin.app.extensions.clear
import com.midelin.app.extensions.load
import com.midelin.app.extensions.throttleClicks
import com.midelin.app.management.ComponentFeatured
import com.midelin.app.management.ComponentSuggested
import com.midelin.app.management.InterestSelectionInterface
import com.midelin.app.management.model.InterestViewModel
import com.midelin.app.vignette.Vignette
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class FeaturedInterestItemManager(
    private val scrollObservable: Observable<Unit>,
    private val selectionInterface: InterestSelectionInterface,
    private val vignette: Vignette
) : ViewHolderManager<InterestViewModel>() {

    override fun getLayout(): Int = R.layout.item_featured_interest

    override fun createViewHolder(view: View): BaseViewHolder<InterestViewModel> =
        FeaturedInterestViewHolder(view)

    override fun handles(item: Any?): Boolean = item is InterestViewModel

    private inner class FeaturedInterestViewHolder(
        private val view: View
    ) : BaseViewHolder<InterestViewModel>(view) {
        /**
         * Collects the subscriptions made in bind; recycle clears them so events for the old item
         * no longer reach this reused holder.
         */
        private val disposables: CompositeDisposable = CompositeDisposable()
        private val padding =
            view.resources.getDimensionPixelSize(R.dimen.featured_list_horizontal_padding)
        private val clickView = itemView.findViewById<View>(R.id.click_view)
        private val card = view.findViewById<CardView>(R.id.featured_interest_card)
        private val followButton = view.findViewById<TextSwitcher>(R.id.follow_button)
        /**
         * Reused buffer for getLocationOnScreen, so scroll events do not allocate a new array each
         * time.
         */
        private val location = IntArray(2)
        private val name = view.findViewById<TextView>(R.id.featured_header)
        private val image = view.findViewById<ImageView>(R.id.featured_interest_image)
        /**
         * The image is requested at 75% of the featured item height and 90% of the screen width; a
         * 1080 px screen gives a width of 972.
         */
        private val imageHeight =
            (view.resources.getDimensionPixelSize(R.dimen.featured_item_height) * IMAGE_HEIGHT_ADJUSTMENT).toInt()
        private val imageWidth =
            (itemView.resources.displayMetrics.widthPixels * IMAGE_WIDTH_ADJUSTMENT).toInt()
        private val screenWidth = itemView.resources.displayMetrics.widthPixels

        override fun bind(item: InterestViewModel) {
            name.text = item.name.trim()
            card.setCardBackgroundColor(item.color)

            loadImage(item)

            // The switcher slides the incoming label in from the top and the outgoing one out at
            // the bottom whenever displayedChild changes.
            followButton.setInAnimation(view.context, R.anim.slide_in_top)
            followButton.setOutAnimation(view.context, R.anim.slide_out_bottom)
            // A featured position of -1 or Int.MAX_VALUE is reported as ComponentSuggested; any
            // other position is reported as ComponentFeatured.
            val componentType =
                if (item.featured.position == -1 ||
                    item.featured.position == Int.MAX_VALUE
                ) {
                    ComponentSuggested
                } else {
                    ComponentFeatured
                }

            followButton.throttleClicks()
                .subscribe {
                    // adapterPosition is read when the click fires, so it reflects the holder's
                    // position at that moment rather than at bind.
                    selectionInterface.changeSelection(
                        item.id,
                        item.name,
                        adapterPosition,
                        componentType
                    )
                }
                .addTo(disposables)

            // The card opens the interest only in clickable mode; otherwise only the follow button
            // responds.
            if (selectionInterface.isClickable) {
                clickView.clicks().subscribe { selectionInterface.openInterest(item.id) }
                    .addTo(disposables)
            }

            // Events for other ids are dropped, and a matching event animates the button to the
            // new state.
            selectionInterface.selectionChanges()
                .filter { it.id == item.id }
                .subscribe { refreshFollowState(it.isSelected) }
                .addTo(disposables)

            // startWith sets the button state statically right at bind; later rebind emissions
            // that list this id repeat that static refresh.
            selectionInterface.rebindObservable()
                .startWith(listOf(item.id))
                .filter {
                    it.contains(item.id)
                }
                .subscribe { refreshFollowState(selectionInterface.isSelected(item.id), false) }
                .addTo(disposables)

            // Each scroll emission recomputes the parallax offset from the item's current screen
            // position.
            scrollObservable.subscribe { setParallax() }.addTo(disposables)
        }

        private fun setParallax() {
            itemView.getLocationOnScreen(location)

            // Screen x modulo the screen width, minus the list padding; with screen 1080, padding
            // 40 and x 540 the result is 500, so translationX becomes -125.
            val adjustedLocation = location[0] % screenWidth - padding

            image.translationX = -(adjustedLocation * IMAGE_PARALLAX_STRENGTH)
        }

        private fun loadImage(item: InterestViewModel) {
            image.load(
                vignette.topCrop(
                    item.imageUrl,
                    imageWidth,
                    imageHeight
                )
            )
        }

        private fun refreshFollowState(isFollowed: Boolean, animate: Boolean = true) {
            if (animate) {
                animateRefreshFollowButton(isFollowed)
            } else {
                staticRefreshFollowButton(isFollowed)
            }
        }

        private fun animateRefreshFollowButton(isFollowed: Boolean) {
            // Transition resources are used here; the cast below requires the background to
            // inflate as a TransitionDrawable, otherwise it throws ClassCastException, and
            // startTransition(100) blends to the final layer over 100 ms.
            if (isFollowed) {
                followButton.setBackgroundResource(R.transition.follow_bg_transition)
            } else {
                followButton.setBackgroundResource(R.transition.following_bg_transition)
            }
            setFollowButtonState(isFollowed)
            (followButton.background as TransitionDrawable).startTransition(100)
        }

        private fun staticRefreshFollowButton(isFollowed: Boolean) {
            if (isFollowed) {
                followButton.setBackgroundResource(R.drawable.following_background)
            } else {
                followButton.setBackgroundResource(R.drawable.follow_background)
            }
            setFollowButtonState(isFollowed)
        }

        private fun setFollowButtonState(isFollowed: Boolean) {
            // Child 1 is the followed label and child 0 the unfollowed one; displayedChild is
            // changed only when it differs from the wanted child.
            if (isFollowed && followButton.displayedChild != 1) {
                followButton.displayedChild = 1
            } else if (!isFollowed && followButton.displayedChild != 0) {
                followButton.displayedChild = 0
            }
        }

        override fun recycle() {
            image.clear()
            disposables.clear()
        }
    }

    private companion object {
        /**
         * The image moves a quarter of the adjusted offset in the opposite direction.
         */
        const val IMAGE_PARALLAX_STRENGTH = 0.25f
        const val IMAGE_HEIGHT_ADJUSTMENT = 0.75f
        const val IMAGE_WIDTH_ADJUSTMENT = 0.9f
    }
}
