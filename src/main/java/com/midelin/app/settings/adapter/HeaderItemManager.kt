/*
 * Renders a non-interactive section header in the settings list: the manager claims only
 * HeaderItem instances and inflates the header layout, and its holder copies the item's title into
 * a single TextView. The holder holds no subscriptions, so it has nothing to release on recycle.
 */
package com.midelin.app.settings.adapter

import android.view.View
import android.widget.TextView
import com.midelin.app.R
import com.midelin.app.settings.data.HeaderItem
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager

internal class HeaderItemManager : ViewHolderManager<HeaderItem>() {

    override fun getLayout(): Int = R.layout.item_settings_section_header

    override fun createViewHolder(view: View): BaseViewHolder<HeaderItem> =
            HeaderViewHolder(view)

    override fun handles(item: Any): Boolean = item is HeaderItem

    private inner class HeaderViewHolder(view: View) : BaseViewHolder<HeaderItem>(view) {

        private val title: TextView = view.findViewById(R.id.settings_section_header)

        override fun bind(item: HeaderItem) {
            title.text = item.title
        }
    }
}
