/*
 * Binds STATIC ad cards: a static image shown over a resolved image, with the whole card opening
 * the ad url when tapped. Whether the ad was displayed before, as kept by the DisplayedAdManager
 * under the ad's hashCode, decides whether the static image appears. Attaching marks the ad as
 * displayed, and detaching hides the image. Subscriptions live from bind until recycle.
 */
package com.midelin.app.feed.adapter.uap

import android.view.View
import android.widget.ImageView
import com.midelin.app.R
import com.midelin.app.ad.DisplayedAdManager
import com.midelin.app.ad.uap.UapAd
import com.midelin.app.extensions.load
import com.midelin.app.feed.FeedClickInfo
import com.midelin.app.feed.UrlClickInfo
import com.midelin.app.feed.data.UapAdCard
import com.midelin.app.tracking.HomeUapTracker
import com.jakewharton.rxbinding3.view.attaches
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.detaches
import com.cydanix.commons.extensions.EMPTY
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable

class UapImageAdCardItemManager(private val clickObserver: Observer<FeedClickInfo>,
                                private val tracker: HomeUapTracker,
                                private val displayedAdManager: DisplayedAdManager) : ViewHolderManager<UapAdCard>() {

    /**
     * Anything that is not a UapAdCard is rejected, because the safe cast gives null.
     */
    override fun handles(item: Any): Boolean =
            (item as? UapAdCard)?.let {item ->
                item.uapAd.productType == UapAd.ProductType.STATIC
            } ?: false

    override fun createViewHolder(view: View): BaseViewHolder<UapAdCard> =
            AdViewHolder(view)

    override fun getLayout(): Int = R.layout.item_image_ad_card

    private inner class AdViewHolder(itemView: View) : BaseViewHolder<UapAdCard>(itemView) {
        private val image = itemView.findViewById<ImageView>(R.id.image)
        private val resolvedImage = itemView.findViewById<ImageView>(R.id.resolved_image)
        private val disposables = CompositeDisposable()

        override fun bind(item: UapAdCard) {
            // an ad that was already displayed doesn't show the static image again
            if (displayedAdManager.wasDisplayed(item.uapAd.hashCode())) {
                image.visibility = View.GONE
            } else {
                image.visibility = View.VISIBLE
                image.load(item.uapAd.staticImageUrl)
            }

            resolvedImage.load(item.uapAd.resolvedImageUrl)

            // The impression is tracked before markAsDisplayed runs, so the first attach of a new
            // ad reports the static image as visible.
            disposables.addAll(
                    this.itemView.attaches()
                            .doOnNext { tracker.impression(item.uapAd.productType, isFullScreenState()) }
                            .subscribe { displayedAdManager.markAsDisplayed(item.uapAd.hashCode()) },
                    this.itemView.detaches().subscribe { image.visibility = View.GONE },
                    this.itemView.clicks()
                            .doOnNext { tracker.click(item.uapAd.productType, isFullScreenState()) }
                            .map {
                                UrlClickInfo(item.uapAd.url, item.uapAd.hashCode().toString(), adapterPosition, String.EMPTY)
                            }
                            .subscribe { info -> clickObserver.onNext(info) }
            )
            // Recorded on every bind, separately from the attach-based tracking above.
            item.uapAd.recordImpression()
        }

        private fun isFullScreenState(): Boolean = image.visibility == View.VISIBLE

        override fun recycle() {
            disposables.clear()
        }
    }
}
