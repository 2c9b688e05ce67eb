/*
 * Gives the settings list adapter the layout and view holder for section header items, which
 * display only a title and react to no clicks.
 */
package settings.ui

import android.view.View
import android.widget.TextView
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import com.midelin.app.R
import app.settings.items.HeaderItem as SectionHeaderItem

class SectionHeaderDelegate : DelegateAdapter<SectionHeaderItem>() {

    override fun isForViewType(item: Any): Boolean = item is SectionHeaderItem

    override fun getLayoutId(): Int = R.layout.item_settings_section_header

    override fun createViewHolder(view: View): BaseViewHolder<SectionHeaderItem> =
        SectionHeaderViewHolder(view)

    private class SectionHeaderViewHolder(view: View) : BaseViewHolder<SectionHeaderItem>(view) {

        private val titleView: TextView = itemView.findViewById(R.id.settings_section_header)

        override fun bind(item: SectionHeaderItem) {
            // The title is set on every bind, so a recycled holder never keeps the previous
            // header's text.
            titleView.text = item.title
        }
    }
}
