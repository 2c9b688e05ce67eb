/*
 * Adapter delegate that inflates a fixed placeholder card for FollowedInterestPlaceholder items in
 * the interest list.
 */
package app.feed.interrupt

import android.view.View
import com.midelin.app.R
import app.feed.card2.FollowedInterestPlaceholder
import app.list.BaseViewHolder
import app.list.DelegateAdapter

class PlaceholderAdapter : DelegateAdapter<FollowedInterestPlaceholder>() {
    override fun createViewHolder(view: View): BaseViewHolder<FollowedInterestPlaceholder> = PlaceholderViewHolder(view)

    override fun getLayoutId() = R.layout.item_followed_interest_placeholder

    /**
     * Matching on type alone means every placeholder instance renders the same way.
     */
    override fun isForViewType(item: Any) = item is FollowedInterestPlaceholder

    private inner class PlaceholderViewHolder(view: View) : BaseViewHolder<FollowedInterestPlaceholder>(view) {
        /**
         * The layout alone decides what shows.
         */
        override fun bind(item: FollowedInterestPlaceholder) {
            // Nothing to bind.
        }
    }
}
