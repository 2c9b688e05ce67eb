/*
 * Adapter delegate that claims every LoadItem and inflates the item_load layout with a holder
 * whose bind does nothing, so the row only shows the layout's static content.
 */
package app.items2

import android.view.View
import app.feed4.LoadItem
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import com.midelin.app.R

class LoadingDelegate : DelegateAdapter<LoadItem>() {

    override fun getViewType(): Int = Companion.viewType

    override fun getLayoutId(): Int = R.layout.item_load

    override fun createViewHolder(view: View): BaseViewHolder<LoadItem> = LoadingViewHolder(view)

    override fun isForViewType(item: Any): Boolean = item is LoadItem

    private inner class LoadingViewHolder(itemView: View) : BaseViewHolder<LoadItem>(itemView) {
        override fun bind(item: LoadItem) {
            // no op
        }
    }

    companion object {
        /**
         * Derived from the fully qualified class name's hashCode, so it stays the same for as long
         * as the class name does.
         */
        val viewType = LoadingDelegate::class.java.name.hashCode()
    }
}
