/*
 * Binds an interest to a featured card that shows a top-cropped image, a background colour, a
 * follow switcher and horizontal parallax. Each bind disposes the previous subscriptions. It then
 * wires follow clicks, optional card clicks, two follow-state streams from InterestActions and the
 * shared scroll events into one CompositeDisposable, which unbind disposes. The selections stream
 * applies follow state with a background transition, while selectedIds applies it without
 * animation. Scroll events shift the image sideways by a quarter of the card's horizontal offset
 * on screen.
 */
package app.interest2

import android.annotation.SuppressLint
import android.graphics.drawable.TransitionDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.interests.presentation.FeaturedSource
import app.interests.presentation.InterestActions
import app.interests.presentation.SuggestedSource
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.ui.extensions.addTo
import com.jakewharton.rxbinding3.view.clicks
import com.midelin.app.R
import com.midelin.app.extensions.clear
import com.midelin.app.extensions.load
import interests.model.InterestViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import vignette.VignetteUrlBuilder

/**
 * Featured interest delegate.
 */
class FeaturedInterestDelegate(
    private val scrollEvents: Observable<Unit>,
    private val selectionInterface: InterestActions,
    private val vignette: VignetteUrlBuilder
) : DelegateAdapter<InterestViewModel>() {

    override fun getLayoutId() = R.layout.item_featured_interest

    override fun createViewHolder(view: View) = FeaturedInterestHolder(view)

    /**
     * Accepts every InterestViewModel, which is the same test InterestDelegate uses.
     */
    override fun isForViewType(item: Any) = item is InterestViewModel

    inner class FeaturedInterestHolder(private val view: View) : BaseViewHolder<InterestViewModel>(view) {
        /**
         * Replaced on every bind, because RxJava's CompositeDisposable disposes anything added to
         * it once it has itself been disposed.
         */
        private var disposables = CompositeDisposable()

        private val horizontalPadding = view.resources.getDimensionPixelSize(R.dimen.featured_list_horizontal_padding)

        private val clickView: View = itemView.findViewById(R.id.click_view)
        private val featuredItemCard: CardView = view.findViewById(R.id.featured_interest_card)
        private val followButton: TextSwitcher = view.findViewById(R.id.follow_button)
        /**
         * Reused buffer that getLocationOnScreen fills with x and y, so scroll events don't
         * allocate a new array.
         */
        private val location = IntArray(2)
        private val featuredHeader = view.findViewById<TextView>(R.id.featured_header)
        private val featuredImage = view.findViewById<ImageView>(R.id.featured_interest_image)

        // Portrait vignette images, crop to top. Only use 75% of height, to allow parallax.
        private val vignetteHeight = (view.resources.getDimensionPixelSize(R.dimen.featured_item_height) * 0.75f).toInt()
        // View width. This is 90% of the display width, as items are just less than full width.
        private val vignetteWidth = (itemView.resources.displayMetrics.widthPixels * 0.9f).toInt()

        /**
         * Used as the modulus in refreshParallax, so a card's x offset maps into a single screen
         * width.
         */
        private val screenWidth = itemView.resources.displayMetrics.widthPixels

        override fun bind(item: InterestViewModel) {
            // Drops the subscriptions from the previous item first, so a recycled holder never
            // reacts to clicks or follow changes for an item it no longer shows.
            disposables.dispose()
            disposables = CompositeDisposable()

            featuredHeader.text = item.name.trim()
            featuredItemCard.setCardBackgroundColor(item.color)

            loadImage(item)

            followButton.setInAnimation(view.context, R.anim.slide_in_top)
            followButton.setOutAnimation(view.context, R.anim.slide_out_bottom)

            // A position of -1 or Int.MAX_VALUE marks the item as suggested rather than featured,
            // which changes the source reported on follow.
            val isSuggested = item.featured.position == -1 || item.featured.position == Int.MAX_VALUE
            followButton
                    .clicks()
                    .subscribe {
                        // position is the holder's current adapter position at click time, and the
                        // source depends on isSuggested computed above.
                        selectionInterface.follow(item.id, item.name, position, if (isSuggested) SuggestedSource else FeaturedSource)
                    }
                    .addTo(disposables)

            // Card clicks are reported only while selection is enabled, but follow-button clicks
            // are wired in every case.
            if (selectionInterface.isSelectionEnabled()) {
                clickView
                        .clicks()
                        .subscribe {
                            selectionInterface.onInterestClicked(item.id)
                        }
                        .addTo(disposables)
            }

            // Follow changes for this item's ID arrive here and animate the button, so the user
            // sees the transition.
            selectionInterface
                    .selections
                    .filter { (id) -> id == item.id }
                    .subscribe { (_, isFollowed) -> applyFollowState(isFollowed, true) }
                    .addTo(disposables)

            // Any selected-ID list containing this item re-reads isFollowing and sets the state
            // without animation; this is how a freshly bound card gets its initial look.
            selectionInterface
                    .selectedIds
                    // Start with our own interest ID so the initial follow state is applied
                    .startWith(listOf(item.id))
                    .filter { it.contains(item.id) }
                    .subscribe { applyFollowState(selectionInterface.isFollowing(item.id), false) }
                    .addTo(disposables)

            scrollEvents
                    .subscribe {
                        refreshParallax()
                    }
                    .addTo(disposables)
        }

        private fun loadImage(item: InterestViewModel) {
            // Requests an image 90% of the screen wide and 75% of the item high, so the extra
            // width can slide under parallax.
            featuredImage.load(vignette.topCropUrl(item.imageUrl, vignetteWidth, vignetteHeight))
        }

        // We're applying parallax scrolling to the featured image. This is accomplished
        // by offsetting the image by its position from getLocationOnScreen, scaled by a factor.
        private fun refreshParallax() {
            itemView.getLocationOnScreen(location)

            // For example, with screenWidth 1080 and horizontalPadding 40, a card at x=580 gives
            // x=540 and translationX=-135, and a card at x=1120 gives 1120%1080-40=0, so it is not
            // shifted.
            val x = (location[0] % screenWidth - horizontalPadding)
            featuredImage.translationX = - (x * 0.25f)
        }

        private fun applyFollowState(isFollowed: Boolean, shouldAnimate: Boolean) {
            if (shouldAnimate) {
                animateFollowState(isFollowed)
            } else {
                setFollowBackground(isFollowed)
            }
        }

        private fun setFollowBackground(isFollowed: Boolean) {
            followButton.setBackgroundResource(if (isFollowed)
                R.drawable.following_background
            else
                R.drawable.follow_background)

            setFollowButtonState(isFollowed)
        }

        private fun setFollowButtonState(isFollowed: Boolean) {
            // Child 1 is the followed label and child 0 the unfollowed one. The value is changed
            // only when it differs, so the TextSwitcher's slide animations don't replay when the
            // state is already correct.
            if (isFollowed && followButton.displayedChild != 1) {
                followButton.displayedChild = 1
            } else if (!isFollowed && followButton.displayedChild != 0) {
                followButton.displayedChild = 0
            }
        }

        @SuppressLint("ResourceType")
        private fun animateFollowState(isFollowed: Boolean) {
            // A transition resource is set instead of a plain background, so the cast below gets a
            // TransitionDrawable to run.
            followButton.setBackgroundResource(if (isFollowed) R.transition.follow_bg_transition else R.transition.following_bg_transition)

            setFollowButtonState(isFollowed)

            val transition = followButton.background as TransitionDrawable

            // Cross-fades from the first to the second layer of the transition over 100 ms.
            transition.startTransition(100)
        }

        override fun unbind() {
            // Clears the image and stops all subscriptions while the view is detached; the next
            // bind creates a fresh CompositeDisposable.
            featuredImage.clear()
            disposables.dispose()
        }
    }
}
