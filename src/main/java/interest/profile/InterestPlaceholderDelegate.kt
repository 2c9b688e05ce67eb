/*
 * Supplies a static placeholder card for any InterestPlaceholderItem in an interest list. The
 * delegate only provides the layout and matches the item type, because its view holder has nothing
 * to bind.
 */
package interest.profile

import android.view.View
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import com.midelin.app.R
import interests2.InterestPlaceholderItem

class InterestPlaceholderDelegate : DelegateAdapter<InterestPlaceholderItem>() {

    override fun getLayoutId() = R.layout.item_interest_profile_placeholder

    override fun createViewHolder(view: View): BaseViewHolder<InterestPlaceholderItem> = PlaceholderViewHolder(view)

    override fun isForViewType(item: Any?) = item is InterestPlaceholderItem

    private inner class PlaceholderViewHolder(view: View) : BaseViewHolder<InterestPlaceholderItem>(view) {
        // The placeholder layout has no data to show
        override fun bind(item: InterestPlaceholderItem) {
        }
    }
}
