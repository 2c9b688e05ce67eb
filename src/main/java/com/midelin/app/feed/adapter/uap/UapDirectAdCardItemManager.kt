/*
 * Binds video ad cards whose product type is AUTOPLAY_DIRECT or CLICK_TO_PLAY_DIRECT, using the
 * base card's holder and feeding it the ad's autoplay video and image. Autoplay ads start playing
 * when the ad is requested and hide the play overlay. Click-to-play ads keep the overlay until it
 * is tapped.
 */
package com.midelin.app.feed.adapter.uap

import android.view.View
import com.midelin.app.ad.DisplayedAdManager
import com.midelin.app.ad.uap.UapAd
import com.midelin.app.feed.FeedClickInfo
import com.midelin.app.feed.data.UapAdCard
import com.midelin.app.lifecycle.LifecycleState
import com.midelin.app.tracking.HomeUapTracker
import com.longtailvideo.jwplayer.events.DisplayClickEvent
import com.cydanix.commons.extensions.setVisible
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import io.reactivex.Observable
import io.reactivex.Observer

class UapDirectAdCardItemManager(clickObserver: Observer<FeedClickInfo>,
                                 stateObservable: Observable<LifecycleState>,
                                 tracker: HomeUapTracker,
                                 displayedAdManager: DisplayedAdManager)
    : BaseUapCardItemManager(clickObserver, stateObservable, tracker, displayedAdManager) {

    override fun handles(item: Any): Boolean =
            (item as? UapAdCard)?.let {item ->
                item.uapAd.productType == UapAd.ProductType.AUTOPLAY_DIRECT || item.uapAd.productType == UapAd.ProductType.CLICK_TO_PLAY_DIRECT
            } ?: false

    override fun createViewHolder(view: View): BaseViewHolder<UapAdCard> =
            AdViewHolder(view)

    private inner class AdViewHolder

    internal constructor(itemView: View) : BaseUapCardItemManager.AdViewHolder(itemView) {

        override fun bind(item: UapAdCard) {
            // super.bind already calls requestAd, so by this point the video is loaded and, for
            // autoplay ads, started.
            super.bind(item)

            // for autoplay ads the play button is not shown
            playOverlay.setVisible(!item.uapAd.hasAutoPlay())
        }

        override fun requestAd(item: UapAdCard) {
            super.requestAd(item)

            loadVideo(item.uapAd.autoplayVideoSource, item.uapAd.autoplayImage)
            if (item.uapAd.hasAutoPlay()) {
                videoView.play()
            }
        }

        // Replaces the base handling entirely. Display taps here are not tracked and not sent to
        // the controls toggle, and nothing starts an idle player.
        override fun onDisplayClick(event: DisplayClickEvent) {
            // hide the play button once the display is clicked
            playOverlay.setVisible(false)
        }
    }
}
