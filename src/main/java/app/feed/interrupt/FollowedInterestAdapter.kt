/*
 * Adapter delegate that shows followed interests as cards tinted with the interest's color and
 * topped by a square zoom-cropped image. A card tap is first tracked as a feed shortcut and then
 * turned into a FandomTracking with the interest's name and id and the flag true. That
 * FandomTracking is pushed into the shared observer. Subscriptions live in each holder's
 * CompositeDisposable and are cleared only in recycle.
 */
package app.feed.interrupt

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.midelin.app.R
import app.analytics4.FandomDiscoveryTracker
import app.analytics6.FandomTracking
import com.midelin.app.interests.data.Interest
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import vignette.VignetteUrlBuilder
import io.reactivex.disposables.CompositeDisposable
import com.midelin.app.extensions.load
import io.reactivex.Observer
import com.jakewharton.rxbinding3.view.clicks

class FollowedInterestAdapter(
    private val interestClickObserver: Observer<FandomTracking>,
    private val vignette: VignetteUrlBuilder,
    private val feedTracker: FandomDiscoveryTracker,
) : DelegateAdapter<Interest>() {

    override fun createViewHolder(view: View): BaseViewHolder<Interest> = FollowedInterestViewHolder(view)

    override fun getLayoutId() = R.layout.item_followed_interest

    override fun isForViewType(item: Any) = item is Interest

    inner class FollowedInterestViewHolder(view: View) : BaseViewHolder<Interest>(view) {
        private val imageView: ImageView = view.findViewById(R.id.followed_interest_image)
        private val cardView: CardView = view.findViewById(R.id.followed_interest_card)
        private val titleView: TextView = view.findViewById(R.id.followed_interest_title)

        /**
         * Read per holder and used as both width and height of the image request.
         */
        private val imageSizePx = view.resources.getDimensionPixelSize(R.dimen.followed_interest_interrupt_card_size)

        private val disposables = CompositeDisposable()

        /**
         * Only the click subscription is cleared; the text, color and image are overwritten by the
         * next bind.
         */
        override fun recycle() {
            disposables.clear()
        }

        override fun bind(item: Interest) {
            titleView.text = item.name
            cardView.setCardBackgroundColor(item.color)
            imageView.load(
                vignette.zoomCropUrl(
                    item.image.url,
                    width = imageSizePx,
                    height = imageSizePx
                )
            )

            // Taps are not throttled, so every tap is tracked and emitted, and tracking always
            // happens before the observer gets the value.
            disposables.add(
                cardView.clicks()
                    .doOnNext { feedTracker.trackFeedShortcut() }
                    .map { FandomTracking(item.name, item.id, true) }
                    .subscribe { v ->
                        interestClickObserver.onNext(v)
                    }
            )
        }
    }
}
