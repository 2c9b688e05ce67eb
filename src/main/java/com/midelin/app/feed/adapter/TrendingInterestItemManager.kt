/*
 * Renders trending interests as parallax cards with a follow toggle in a recycler list. The
 * manager claims Interest items and builds holders, and each holder's bind wires Rx streams: title
 * layout changes pick a text size, clicks open or follow the interest, scroll emissions move the
 * parallax layers, detaching dismisses any open dialog, and visibility hints resync the toggle.
 * All of those subscriptions share one CompositeDisposable, which recycle clears together with
 * pending handler posts and the image. Follow state is read from
 * userSessionManager.interestState() each time rather than from the bound item, so a stale item
 * still shows the session's current state.
 */
package com.midelin.app.feed.adapter

import android.graphics.drawable.TransitionDrawable
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.midelin.app.R
import com.midelin.app.extensions.clear
import com.midelin.app.extensions.load
import com.midelin.app.interests.data.Interest
import com.midelin.app.login.di.UserSessionManager
import com.midelin.app.management.domain.FollowInterestsUseCase
import com.midelin.app.shared.ConnectionManager
import com.midelin.app.shared.prefetch.TrendingInterestImageSizer
import com.midelin.app.topic.UnfollowConfirmationDialogProvider
import com.midelin.app.topic.view.TrendingTopicBackgroundView
import com.midelin.app.tracking.Tracker
import com.midelin.app.vignette.Vignette
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.detaches
import com.jakewharton.rxbinding3.view.layoutChanges
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable

/**
 * scrollObservable and visibleHintObservable are shared by every holder this manager creates, and
 * each bind subscribes to them again; clickOnFollowButton defaults to a no-op.
 */
class TrendingInterestItemManager(private val scrollObservable: Observable<Unit>,
                                  private val visibleHintObservable: Observable<Boolean>,
                                  private val userSessionManager: UserSessionManager,
                                  private val interestClickObserver: Observer<Interest>,
                                  private val unfollowConfirmationDialogProvider: UnfollowConfirmationDialogProvider,
                                  private val connectionManager: ConnectionManager,
                                  val tracker: Tracker,
                                  val trackerCategory: String,
                                  private val imageSizer: TrendingInterestImageSizer,
                                  private val vignette: Vignette,
                                  private val followInterestsUseCase: FollowInterestsUseCase,
                                  private val clickOnFollowButton: (interest: Interest, followAfterClick: Boolean) -> Unit = { _, _ -> })
    : ViewHolderManager<Interest>() {

    // Any Interest instance is claimed; null or other types return false.
    override fun handles(item: Any?) = item is Interest

    override fun getLayout() = R.layout.item_trending_interest

    override fun createViewHolder(view: View): BaseViewHolder<Interest> {
        return TrendingInterestViewHolder(view)
    }

    // Inner so the holder can reach the manager's constructor dependencies directly.
    inner class TrendingInterestViewHolder(itemView: View) : BaseViewHolder<Interest>(itemView) {

        private val clickView = itemView.findViewById<View>(R.id.click_view)

        private val background = itemView.findViewById<TrendingTopicBackgroundView>(R.id.big_title)
        private val image = itemView.findViewById<ImageView>(R.id.image)
        private val title = itemView.findViewById<TextView>(R.id.title)
        private val followSwitcher = itemView.findViewById<TextSwitcher>(R.id.topic_follow_switcher)

        /**
         * The layout must give the switcher a TransitionDrawable background, or construction
         * throws ClassCastException.
         */
        private val followSwitcherBackground = followSwitcher.background as TransitionDrawable
        /**
         * Used as the transition duration for user-triggered toggles; setInitialState uses 0
         * instead so rebinding does not animate.
         */
        private val animTime = itemView.resources.getInteger(android.R.integer.config_shortAnimTime)
        /**
         * Reused as the out-parameter of getLocationOnScreen so scroll callbacks do not allocate.
         */
        private val location = IntArray(2)

        private val disposables = CompositeDisposable()
        /**
         * Holds the title re-layout post so recycle can cancel it before the view is rebound.
         */
        private val handler = Handler()

        /**
         * Kept so a detach can dismiss an unfollow confirmation that is still showing.
         */
        private var dialog: AlertDialog? = null

        init {
            followSwitcherBackground.isCrossFadeEnabled = true
        }

        override fun bind(item: Interest) {
            // Use a smaller text size when the title's line breaks split words apart
            disposables.add(title.layoutChanges()
                .filter { title.text == item.name }
                .subscribe {
                    // Rebuilds the title from its laid-out lines; the filter above keeps the
                    // indices valid for item.name. For "Street Food" split as "Street " and
                    // "Food", joining gives "Street  Food", which collapses back to the name and
                    // keeps 48sp. For "Photography" split as "Photo" and "graphy", the result
                    // "Photo graphy" differs, so the size drops to 40sp.
                    val lines = mutableListOf<String>()
                    for (i in 0 until title.lineCount) {
                        val lineStart = title.layout.getLineStart(i)
                        val lineEnd = title.layout.getLineEnd(i)

                        lines.add(item.name.substring(lineStart, lineEnd))
                    }

                    val strMultiSpaces = lines.joinToString(" ")
                    val str = strMultiSpaces.replace("  ", " ")
                    if (str != item.name) {
                        title.textSize = 40f
                    }
                })

            background.setColor(item.color)
            background.setText(item.name)

            // A recycled view may still be at 40sp, so the size resets before the new text is
            // measured.
            title.textSize = 48f
            title.text = item.name
            // Posting forces another layout pass after the text changes, so the listener above
            // sees the new line breaks.
            handler.post { title.requestLayout() }
            setInitialState(item)

            // adapterPosition is read when the click happens, not when bind runs.
            val openInterestObservable = clickView.clicks()
                    .map<Interest> { item }
                    .doOnNext { tracker.trendingInterestInterruptTracker().interestOpened(trackerCategory, item.id, adapterPosition) }
                    .subscribe { interestClickObserver.onNext(it!!) }

            // Offline taps show a toast and then stop at the filter, so nothing changes while
            // disconnected.
            val followInterestObservable = followSwitcher.clicks()
                    .doOnNext {
                        if (connectionManager.isConnected.not()) {
                            Toast.makeText(itemView.context, R.string.no_connection, Toast.LENGTH_LONG).show()
                        }
                    }
                    .filter { connectionManager.isConnected }
                    .map {
                        // Takes the session's current record; if the interest is missing,
                        // NotFoundState is emitted and the when ignores it.
                        val interest = userSessionManager.interestState().find(item.id)
                        if (interest != null) FollowState.InterestState(interest) else FollowState.NotFoundState }
                    .subscribe { followState ->
                            when (followState) {
                                is FollowState.InterestState -> {
                                    val interestToChange = followState.interest
                                    // The second argument is the state being requested, the
                                    // opposite of the current one.
                                    clickOnFollowButton(interestToChange, !interestToChange.isFollowed)
                                    refresh(interestToChange)
                                }
                            }
                        }

            // Each scroll emission recomputes the parallax offsets from the view's current screen
            // position.
            val scrollCallbackObservable = scrollObservable.subscribe { setParallax() }
            val detachSubscription = itemView.detaches().subscribe {
                dialog?.dismiss()
                dialog = null
            }
            // Only true hints resync the toggle; false emissions are filtered out.
            val hintVisibilitySubscription = visibleHintObservable.filter { it }.subscribe { setInitialState(item) }

            disposables.addAll(openInterestObservable, followInterestObservable, scrollCallbackObservable, detachSubscription, hintVisibilitySubscription)

            // Requests the image at half the sizer's dimensions, e.g. 1080x600 becomes 540x300.
            image.load(vignette.zoomCropToSize(item.image.url, imageSizer.width / 2, imageSizer.height / 2))
        }

        /**
         * Following happens at once with animation and tracking; unfollowing waits for the
         * confirmation dialog, whose callback does the same steps.
         */
        private fun refresh(interest: Interest) {
            if (!interest.isFollowed) {
                refreshFollowState(true, interest)
                refreshButtonState(true)
                tracker.trendingInterestInterruptTracker().interestFollowed(trackerCategory, interest.id, adapterPosition)
            } else {
                showUnfollowDialog(interest)
            }
        }

        /**
         * A missing interest counts as not followed. startTransition(0) jumps straight to the
         * followed background, and resetTransition returns to the first layer.
         */
        private fun setInitialState(item: Interest) {
            val interest = userSessionManager.interestState().find(item.id)
            val isFollow = interest?.isFollowed == true
            setAnimation(isFollow)
            followSwitcher.displayedChild = if (isFollow) 1 else 0
            if (isFollow) {
                followSwitcherBackground.startTransition(0)
            } else {
                followSwitcherBackground.resetTransition()
            }
        }

        // Moves image, title and background text at different rates based on the on-screen position
        fun setParallax() {
            // With an x of 100, the image shifts 40, the title 80 and the background text -20.
            itemView.getLocationOnScreen(location)
            image.translationX = 0.4f * location[0]
            title.translationX = 0.8f * location[0]
            background.setTextTranslation(-(0.2f * location[0]))
        }

        private fun showUnfollowDialog(interest: Interest) {
            // Stores the returned dialog so the detach subscription can dismiss it.
            dialog = unfollowConfirmationDialogProvider.show(itemView.context, itemView.context.getString(R.string.unfollow_dialog_msg, interest.name)) {
                refreshFollowState(false, interest)
                refreshButtonState(false)
                tracker.trendingInterestInterruptTracker().interestUnfollowed(trackerCategory, interest.id, adapterPosition)
            }
        }

        /**
         * Picks slide directions for the switch to the given state: top-in for follow, bottom-in
         * for unfollow.
         */
        private fun setAnimation(isFollow: Boolean) {
            if (isFollow) {
                followSwitcher.setInAnimation(itemView.context, R.anim.slide_in_top)
                followSwitcher.setOutAnimation(itemView.context, R.anim.slide_out_bottom)
            } else {
                followSwitcher.setInAnimation(itemView.context, R.anim.slide_in_bottom)
                followSwitcher.setOutAnimation(itemView.context, R.anim.slide_out_top)
            }
        }

        /**
         * Follow passes the id as the first argument; unfollow passes it as unfollowIds. The
         * returned stream is subscribed without keeping its disposable.
         */
        private fun refreshFollowState(follow: Boolean, interest: Interest): Unit {
            when(follow) {
                true -> { followInterestsUseCase.follow(listOf(interest.id)).subscribe() }
                else -> { followInterestsUseCase.follow(unfollowIds = listOf(interest.id)).subscribe() }
            }
        }

        private fun refreshButtonState(follow: Boolean) {
            // Child 1 is the followed view and child 0 the unfollowed one, matching
            // setInitialState.
            followSwitcher.displayedChild = if (follow) 1 else 0
            setAnimation(follow)
            if (follow) {
                followSwitcherBackground.startTransition(animTime)
            } else {
                // Reversing animates back from the followed layer that startTransition reached
                // earlier.
                followSwitcherBackground.reverseTransition(animTime)
            }
        }

        /**
         * Drops pending posts, ends all of bind's subscriptions and clears the image so a recycled
         * holder keeps nothing from its previous item.
         */
        override fun recycle() {
            handler.removeCallbacksAndMessages(null)
            disposables.clear()
            image.clear()
        }
    }

}
