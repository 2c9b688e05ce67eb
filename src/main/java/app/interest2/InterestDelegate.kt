/*
 * Binds an interest to a standard card through InterestCardViewHolder, and follows with the
 * componentType passed in as the source. When selection is enabled, follow-button clicks follow
 * and card clicks are reported separately. Otherwise, both kinds of click follow after a debounce.
 * Follow changes animate the card, while selected-ID updates set its state immediately.
 */
package app.interest2

import android.view.View
import app.interests.presentation.InterestActions
import app.interests.presentation.InterestSource
import app.list.DelegateAdapter
import app.ui.extensions.addTo
import com.jakewharton.rxbinding3.view.clicks
import com.midelin.app.R
import interests.model.InterestViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import vignette.VignetteUrlBuilder

/**
 * General Interest delegate.
 */
class InterestDelegate(
        private val selections: InterestActions,
        private val vignette: VignetteUrlBuilder,
        private val componentType: InterestSource
) : DelegateAdapter<InterestViewModel>() {

    override fun getLayoutId() = R.layout.item_interest

    override fun createViewHolder(view: View) = InterestHolder(view)

    override fun isForViewType(item: Any) = item is InterestViewModel

    inner class InterestHolder(view: View) : InterestCardViewHolder(view, vignette) {
        override fun bind(item: InterestViewModel) {
            super.bind(item)

            if (selections.isSelectionEnabled()) {

                // Every follow-button tap calls follow at once, with no debounce on this path.
                followButton.clicks()
                        .subscribe { selectItem(item) }
                        .addTo(getDisposables())

                itemView.clicks()
                        .subscribe { selections.onInterestClicked(item.id) }
                        .addTo(getDisposables())
            } else {
                // Merging both click sources and debouncing by 500 ms collapses a burst into one
                // follow. For example, tapping the button and then the card 200 ms later gives a
                // single follow 500 ms after the second tap.
                Observable.merge(followButton.clicks(), itemView.clicks())
                        .debounce(500, TimeUnit.MILLISECONDS)
                        // The debounce emits on a computation thread; the follow updates views.
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { selectItem(item) }
                        .addTo(getDisposables())
            }

            // Follow changes for this item's ID run the animated selection update.
            selections
                    .selections
                    .filter { (id) -> id == item.id }
                    .subscribe { (_, isFollowed) -> animateSelected(isFollowed) }
                    .addTo(getDisposables())

            // Any selected-ID list containing this item applies isFollowing without animation,
            // which also sets the state on first bind.
            selections
                    .selectedIds
                    // Start with our own interest ID so the initial selection state is applied
                    .startWith(listOf(item.id))
                    .filter { it.contains(item.id) }
                    .subscribe { setSelectedImmediately(selections.isFollowing(item.id)) }
                    .addTo(getDisposables())

        }

        private fun selectItem(item: InterestViewModel) {
            // position is read when the click fires, so it reflects the holder's current position.
            selections.follow(item.id, item.name, position, componentType)
        }
    }
}
