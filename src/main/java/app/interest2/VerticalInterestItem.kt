/*
 * Adapter delegate that shows InterestViewModel items as fixed-size cards, three to a row, and
 * connects taps to following and selection. createViewHolder returns an inner holder that sizes
 * itself once from the screen width. On each bind, the holder subscribes to clicks and to the
 * selection streams of the shared InterestActions, and adds every subscription to its disposables.
 * When selection is enabled, a card tap goes to onInterestClicked and only the follow button
 * follows. Otherwise both taps are merged and throttled.
 */
package app.interest2

import android.view.View
import app.interests.presentation.InterestActions
import app.interests.presentation.ComponentVerticalGrid
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.ui.extensions.addTo
import com.jakewharton.rxbinding3.view.clicks
import com.midelin.app.R
import interests.model.InterestViewModel
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import vignette.VignetteUrlBuilder

class VerticalInterestItem(
        private val selectionInterface: InterestActions,
        private val vignette: VignetteUrlBuilder,
        private val verticalPadding: Int,
        private val source: String?
) : DelegateAdapter<InterestViewModel>() {

    private companion object {}

    override fun createViewHolder(view: View): BaseViewHolder<InterestViewModel> {
        return InterestViewHolder(view)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_interest
    }

    override fun isForViewType(item: Any): Boolean {
        return item is InterestViewModel
    }

    inner class InterestViewHolder(itemView: View) : InterestCardViewHolder(itemView, vignette) {

        init {
            // three cards per row across the padded screen width
            val metrics = itemView.context.resources.displayMetrics
            // Integer division floors the width, for example (1080 - 2 * 24) / 3 = 344, and the
            // height becomes (344 * 1.56).toInt() = 536.
            val cardWidth = (metrics.widthPixels - verticalPadding * 2) / 3
            val cardHeight = (cardWidth * 1.56f).toInt()
            val metaData = itemView.layoutParams
            metaData.width = cardWidth
            metaData.height = cardHeight
            itemView.layoutParams = metaData
        }

        override fun bind(item: InterestViewModel) {
            super.bind(item)

            // The mode is read at bind time, so a change to isSelectionEnabled only takes effect
            // when the item is bound again.
            val taps = if (selectionInterface.isSelectionEnabled()) {
                itemView.clicks()
                        .subscribe {
                            selectionInterface.onInterestClicked(item.id)
                        }.addTo(getDisposables())
                followButton.clicks()
            } else {
                // throttleFirst lets through one tap per 500 ms across both views, so a quick
                // double tap calls follow once.
                Observable.merge(followButton.clicks(), itemView.clicks())
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
            }
            taps
                    .subscribe {
                        selectInterest(item)
                    }.addTo(getDisposables())


            selectionInterface.selections
                    .filter { it.id == item.id }
                    .subscribe {
                        // Only changes for this item's id animate; other items' selections are
                        // filtered out.
                        animateSelected(it.isSelected)
                    }.addTo(getDisposables())

            // startWith seeds the stream with this item's own id, so the filter passes at once and
            // the card shows its follow state on bind. Later sets update it only when they contain
            // this id.
            selectionInterface.selectedIds.startWith(listOf(item.id))
                    .filter { it.contains(item.id) }
                    .subscribe {
                        setSelectedImmediately(selectionInterface.isFollowing(item.id))
                    }.addTo(getDisposables())
        }

        private fun selectInterest(item: InterestViewModel) {
            // position is read when the tap happens, and a missing verticalSlug is sent as an
            // empty string.
            selectionInterface.follow(item.id, item.name, position,
                    if (source == null) ComponentVerticalGrid(item.verticalSlug.orEmpty()) else ComponentVerticalGrid(item.verticalSlug.orEmpty(), source))

        }
    }
}
