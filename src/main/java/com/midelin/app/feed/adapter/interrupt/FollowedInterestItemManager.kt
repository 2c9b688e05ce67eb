/*
 * Shows Interest items as cards in a recycler list. The manager claims every Interest, inflates
 * item_followed_interest, and creates a holder that sets the title, the card colour and a square
 * cropped image. Each bind also subscribes to card clicks: it records a shortcut-open event and
 * then passes a FandomTracking for that interest to the shared observer. recycle clears those
 * subscriptions before the holder is reused.
 */
package com.midelin.app.feed.adapter.interrupt

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.cardview.widget.CardView

import com.midelin.app.R
import com.midelin.app.extensions.load
import com.midelin.app.interests.data.Interest
import com.midelin.app.tracking.FeedTracker
import com.midelin.app.tracking.domain.FandomTracking
import com.midelin.app.vignette.Vignette
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager

import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable

class FollowedInterestItemManager(
        private val interestClickObserver: Observer<FandomTracking>,
        private val vignette: Vignette,
        private val feedTracker: FeedTracker
) : ViewHolderManager<Interest>() {

    override fun createViewHolder(view: View): BaseViewHolder<Interest> {
        return FollowedInterestViewHolder(view)
    }

    /**
     * Any Interest instance matches, and null is not an Interest, so it returns false.
     */
    override fun handles(item: Any?): Boolean {
        return item is Interest
    }

    @LayoutRes
    override fun getLayout(): Int {
        return R.layout.item_followed_interest
    }

    private inner class FollowedInterestViewHolder(
            view: View
    ) : BaseViewHolder<Interest>(view) {

        private val image: ImageView = view.findViewById(R.id.followed_interest_image)
        private val card: CardView = view.findViewById(R.id.followed_interest_card)
        private val title: TextView = view.findViewById(R.id.followed_interest_title)
        /**
         * The same pixel size is used for width and height, so the image is requested as a square
         * crop that fits the card.
         */
        private val cardSize = view.resources.getDimensionPixelSize(R.dimen.followed_interest_interrupt_card_size)

        /**
         * Collects the click subscriptions made in bind; it is cleared rather than disposed, so
         * the same container can accept new subscriptions after reuse.
         */
        private val disposable: CompositeDisposable = CompositeDisposable()

        override fun bind(item: Interest) {
            title.text = item.name
            card.setCardBackgroundColor(item.color)
            image.load(vignette.zoomCropToSize(item.image.url, cardSize, cardSize))

            // Track the shortcut open, then pass the clicked interest on to the observer
            disposable.add(card.clicks()
                    .doOnNext { feedTracker.feedShortcutItemOpen() }
                    .map { FandomTracking(item.name, item.id, true) }
                    .subscribe { interestClickObserver.onNext(it) })
        }

        /**
         * Disposes the subscriptions from earlier binds, which releases their captured item before
         * the holder shows another one.
         */
        override fun recycle() {
            disposable.clear()
        }
    }
}
