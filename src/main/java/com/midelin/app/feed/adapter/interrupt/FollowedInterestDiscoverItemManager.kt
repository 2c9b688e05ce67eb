/*
 * Shows a discover card in the followed-interest list and forwards each tap on it to
 * discoverClickObserver as Unit. The manager handles only FollowedInterestDiscover items. Its view
 * holder subscribes to the card's clicks in bind and drops that subscription in recycle.
 */
package com.midelin.app.feed.adapter.interrupt

import android.content.Intent
import android.view.View
import androidx.cardview.widget.CardView
import com.midelin.app.R
import com.midelin.app.feed.data.FollowedInterestDiscover
import com.midelin.app.tracking.log.TrackingEventsActivity
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import kotlin.Unit

class FollowedInterestDiscoverItemManager(
        private val discoverClickObserver: Observer<Unit>
) : ViewHolderManager<FollowedInterestDiscover>() {

    override fun createViewHolder(view: View): BaseViewHolder<FollowedInterestDiscover> = FollowedInterestDiscoverViewHolder(view)

    /**
     * Takes Any? here; a null item fails the is check and is not handled.
     */
    override fun handles(item: Any?) = item is FollowedInterestDiscover

    override fun getLayout() = R.layout.item_followed_interest_discover

    private inner class FollowedInterestDiscoverViewHolder(view: View) : BaseViewHolder<FollowedInterestDiscover>(view) {

        private val card: CardView = view.findViewById(R.id.discover_card)
        /**
         * Cleared rather than disposed in recycle, so later binds can still add to it.
         */
        private val disposables = CompositeDisposable()

        override fun bind(item: FollowedInterestDiscover) {
            card
                    .clicks()
                    .subscribe(discoverClickObserver::onNext)
                    .addTo(disposables)
        }

        private fun Unit.startTrackingEvents() {
            itemView.context.also {
                it.startActivity(Intent(it, TrackingEventsActivity::class.java))
            }
        }

        override fun recycle() {
            disposables.clear()
        }
    }
}
