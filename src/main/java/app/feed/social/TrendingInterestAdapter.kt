/*
 * Binds trending interest cards in a delegate list, each showing a coloured background with the
 * interest name, a title, a cropped image and a follow toggle. Binding subscribes the card to
 * title layouts, clicks, a shared scroll stream, view detach and a visibility hint, all held in
 * one disposable set that unbind clears. A follow click looks the interest up in the session
 * repository and reports the intended new state to a callback. It then follows at once, or asks
 * for confirmation before unfollowing. Scroll events shift the image, title and background text by
 * fractions of the card's horizontal screen position.
 */
package app.feed.social

import android.graphics.drawable.TransitionDrawable
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.midelin.app.R
import app.analytics4.EventsProvider
import app.di20.ServiceProvider
import app.feed.social.InterestSelection.InterestCleared
import app.feed.social.InterestSelection.InterestState
import com.midelin.app.interests.data.Interest
import app.interests5.InterestFollowRepository
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.network.ConnectivityChecker
import app.topic.UnfollowDialogFactory
import com.midelin.app.topic.view.TrendingTopicBackgroundView
import ui.sizing.SizeProvider
import vignette.VignetteUrlBuilder
import com.midelin.app.extensions.clear
import com.midelin.app.extensions.load
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import io.reactivex.Observer
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.detaches
import com.jakewharton.rxbinding3.view.globalLayouts

class TrendingInterestAdapter(
    private val scrollObservable: Observable<Unit>,
    private val visibleHintObservable: Observable<Boolean>,
    private val userSessionManager: ServiceProvider,
    private val interestClickObserver: Observer<Interest>,
    private val unfollowConfirmationDialogProvider: UnfollowDialogFactory,
    private val connectionManager: ConnectivityChecker,
    private val tracker: EventsProvider,
    private val trackerCategory: String,
    private val imageSizer: SizeProvider,
    private val vignette: VignetteUrlBuilder,
    private val followInterestsUseCase: InterestFollowRepository,
    private val clickOnFollowButton: (Interest, Boolean) -> Unit
) : DelegateAdapter<Interest>() {

    /**
     * Returns false for any item that is not an Interest.
     */
    override fun isForViewType(data: Any): Boolean = data is Interest

    override fun createViewHolder(view: View): BaseViewHolder<Interest> =
        TrendingInterestViewHolder(view)

    override fun getLayoutId(): Int = R.layout.item_trending_interest

    private inner class TrendingInterestViewHolder(
        itemView: View
    ) : BaseViewHolder<Interest>(itemView) {
        private val clickView = itemView.findViewById<View>(R.id.click_view)
        private val backgroundView = itemView.findViewById<TrendingTopicBackgroundView>(
            R.id.big_title
        )
        private val imageView = itemView.findViewById<ImageView>(R.id.image)
        private val titleView = itemView.findViewById<TextView>(R.id.title)
        private val followSwitcher = itemView.findViewById<TextSwitcher>(R.id.topic_follow_switcher)
        /**
         * The cast requires the switcher's background to be a TransitionDrawable; any other
         * background makes holder construction throw ClassCastException.
         */
        private val followTransition = followSwitcher.background as TransitionDrawable
        private val animationDuration =
            itemView.resources.getInteger(android.R.integer.config_shortAnimTime)
        /**
         * Reused buffer for getLocationOnScreen, so scroll events don't allocate; index 0 receives
         * the x coordinate.
         */
        private val locationOnScreen = IntArray(2)
        /**
         * Collects every subscription made in bind so unbind can drop them together.
         */
        private val disposables = CompositeDisposable()
        private val handler = Handler()
        /**
         * Latest unfollow dialog, kept so a detach can dismiss it.
         */
        private var dialog: AlertDialog? = null

        init {
            // With cross-fade, the first layer fades out while the second fades in, instead of the
            // second being drawn over it.
            followTransition.isCrossFadeEnabled = true
        }

        /**
         * Following is optimistic: the request is sent, the switcher flips and the follow is
         * tracked without waiting for a result, while unfollowing goes through the confirmation
         * dialog.
         */
        private fun handleFollowClickInternal(interest: Interest) {
            if (!interest.isFollowed) {
                sendFollowRequest(true, interest)
                updateSwitcher(true)
                tracker.interestSlotTracker()
                    .trackSlotFollow(trackerCategory, interest.id, adapterPosition)
            } else {
                showUnfollowDialog(interest)
            }
        }

        private fun updateSwitcher(isFollowed: Boolean) {
            // Child 1 is the followed face and child 0 the unfollowed one, the same mapping
            // bindFollowState uses.
            followSwitcher.displayedChild = if (isFollowed) 1 else 0
            setSwitcherAnimations(isFollowed)
            if (isFollowed) {
                // Animates toward the second layer when following and back to the first when
                // unfollowing, over the system short animation time.
                followTransition.startTransition(animationDuration)
            } else {
                followTransition.reverseTransition(animationDuration)
            }
        }

        private fun sendFollowRequest(isFollow: Boolean, interest: Interest) {
            val followRequest = if (isFollow) {
                followInterestsUseCase.follow(idsToFollow = listOf(interest.id))
            } else {
                followInterestsUseCase.follow(idsToUnfollow = listOf(interest.id))
            }
            // The subscription is not added to disposables, so unbind does not cancel it.
            followRequest.subscribe()
        }

        /**
         * Following slides the new face in from the top and the old one out at the bottom;
         * unfollowing uses the opposite directions.
         */
        private fun setSwitcherAnimations(isFollowed: Boolean) {
            if (isFollowed) {
                followSwitcher.setInAnimation(itemView.context, R.anim.slide_in_top)
                followSwitcher.setOutAnimation(itemView.context, R.anim.slide_out_bottom)
            } else {
                followSwitcher.setInAnimation(itemView.context, R.anim.slide_in_bottom)
                followSwitcher.setOutAnimation(itemView.context, R.anim.slide_out_top)
            }
        }

        private fun bindFollowState(interest: Interest) {
            // State comes from the session repository, not the bound item, so a change made
            // elsewhere is shown; an interest missing from the repository counts as not followed.
            val isInterestFollowed =
                userSessionManager.interestsRepository.findInterest(interest.id)?.isFollowed ?: false
            setSwitcherAnimations(isInterestFollowed)
            followSwitcher.displayedChild = if (isInterestFollowed) 1 else 0
            // A zero duration jumps straight to the followed layer, and resetTransition returns to
            // the first layer without animating.
            if (isInterestFollowed) followTransition.startTransition(0) else followTransition.resetTransition()
        }

        private fun showUnfollowDialog(interest: Interest) {
            val message = itemView.context.getString(R.string.unfollow_dialog_msg, interest.name)
            // The unfollow request, switcher flip and tracking are put in the lambda handed to the
            // factory instead of running here.
            dialog = unfollowConfirmationDialogProvider.createUnfollowDialog(itemView.context, message) {
                sendFollowRequest(false, interest)
                updateSwitcher(false)
                tracker.interestSlotTracker()
                    .trackSlotUnfollow(trackerCategory, interest.id, adapterPosition)
            }
        }

        override fun bind(item: Interest) {
            disposables.add(titleView.globalLayouts()
                .filter { titleView.text == item.name }
                .subscribe {
                    // Rebuilds the title from its laid-out lines; a mismatch means a word was broken across lines
                    val title = (0 until titleView.lineCount)
                        .map {
                            // Line offsets index the displayed text, which the filter guarantees
                            // equals item.name. Example: "Star Wars" split as "Star " and "Wars"
                            // joins to "Star  Wars", and the replace turns it back into "Star
                            // Wars", so the size stays 48. A split inside a word, such as "Sta"
                            // and "r Wars", gives "Sta r Wars" and shrinks it to 40.
                            item.name.substring(
                                titleView.layout.getLineStart(it),
                                titleView.layout.getLineEnd(it)
                            )
                        }
                        .joinToString(" ")
                        .replace("  ", " ")
                    if (title != item.name) {
                        titleView.textSize = 40f
                    }
                })

            backgroundView.color = item.color
            backgroundView.text = item.name
            // Resets the size on every bind because a recycled holder may still carry 40 from a
            // previous long name.
            titleView.textSize = 48f
            titleView.text = item.name

            // Posting forces another layout pass after binding, so the global-layout check runs on
            // the new text.
            handler.post { titleView.requestLayout() }

            bindFollowState(item)
            disposables.addAll(
                clickView.clicks()
                    .map { item }
                    .doOnNext {
                        tracker.interestSlotTracker()
                            .trackSlotOpen(trackerCategory, item.id, adapterPosition)
                    }
                    .subscribe { interest ->
                        interestClickObserver.onNext(interest)
                    },
                followSwitcher.clicks()
                    .doOnNext {
                        // Offline clicks only show a toast; the filter below then drops them.
                        if (!connectionManager.isOnline()) {
                            Toast.makeText(
                                itemView.context, R.string.no_connection, Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                    .filter { connectionManager.isOnline() }
                    .map {
                        val interest = userSessionManager.interestsRepository.findInterest(item.id)
                        // InterestCleared marks an interest no longer in the repository; the
                        // subscriber ignores it.
                        if (interest != null) InterestState(interest) else InterestCleared
                    }
                    .subscribe {
                        if (it is InterestState) {
                            // The callback receives the desired state before internal handling, so
                            // for an unfollow it fires before the dialog is answered.
                            clickOnFollowButton(it.interest, !it.interest.isFollowed)
                            handleFollowClickInternal(it.interest)
                        }
                    },
                scrollObservable.subscribe {
                    // Each bound card repositions itself on every event of the shared scroll
                    // stream.
                    applyParallaxTranslation()
                },
                itemView.detaches()
                    .subscribe {
                        // Closes a pending unfollow dialog once the card leaves the window.
                        dialog?.dismiss()
                        dialog = null
                    },
                visibleHintObservable
                    .filter { it }
                    .subscribe {
                        // When the hint becomes true, the toggle is refreshed from the repository
                        // to pick up changes made while hidden.
                        bindFollowState(item)
                    }
            )

            // The zoom-cropped image is requested at half the size provider's width and height.
            imageView.load(
                vignette.zoomCropUrl(
                    item.image.url,
                    imageSizer.width / 2,
                    imageSizer.height / 2
                )
            )
        }

        override fun unbind() {
            // Drops the pending requestLayout post from bind.
            handler.removeCallbacksAndMessages(null)
            // clear() keeps the set usable for the next bind, unlike dispose().
            disposables.clear()
            imageView.clear()
        }

        // Shifts image, title and background text by different amounts of the horizontal screen position
        fun applyParallaxTranslation() {
            itemView.getLocationOnScreen(locationOnScreen)
            // Example: a card at x = 100 moves the image 40 px, the title 80 px and the background
            // text -20 px; at x = 0 nothing is shifted.
            imageView.translationX = 0.4f * locationOnScreen[0]
            titleView.translationX = 0.8f * locationOnScreen[0]
            backgroundView.textTranslation = -(0.2f * locationOnScreen[0])
        }
    }
}
