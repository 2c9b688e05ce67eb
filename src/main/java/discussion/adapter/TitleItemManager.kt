/*
 * Shows a TitleSection by writing its title into the TextView with id title in the title layout,
 * and selects only TitleSection items.
 */
package discussion.adapter

import android.view.View
import android.widget.TextView
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import com.midelin.app.R
import discussion.sections.TitleSection

internal class TitleItemManager : DelegateAdapter<TitleSection>() {

    override fun getLayoutId(): Int = R.layout.title

    override fun createViewHolder(view: View): BaseViewHolder<TitleSection> = with(view) {
        TitleViewHolder(this)
    }

    override fun isForViewType(item: Any?): Boolean = item is TitleSection

    private inner class TitleViewHolder(view: View) : BaseViewHolder<TitleSection>(view) {
        /**
         * Found once per holder rather than on each bind.
         */
        private val titleView: TextView = itemView.findViewById(R.id.title)

        override fun bind(item: TitleSection) {
            titleView.text = item.title
        }
    }
}
