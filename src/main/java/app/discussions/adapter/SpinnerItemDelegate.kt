/*
 * Binds ErrorItem to the spinner layout. The spinner view gets the theme's color filter once, when
 * the view holder is created, and bind does nothing because nothing from the item is shown.
 */
package app.discussions.adapter

import android.view.View
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import discussion.theme.ThemeApplier
import com.midelin.app.R
import feed.ErrorItem

class SpinnerItemDelegate(
        private val themeDecorator: ThemeApplier) : DelegateAdapter<ErrorItem>() {

    override fun createViewHolder(view: View): BaseViewHolder<ErrorItem> = SpinnerViewHolder(view)

    override fun getLayoutId(): Int = R.layout.spinner_item

    override fun isForViewType(item: Any?) = item is ErrorItem

    private inner class SpinnerViewHolder(view: View) : BaseViewHolder<ErrorItem>(view) {
        init {
            themeDecorator.styleColorFilter(itemView.findViewById(R.id.spinner))
        }

        override fun bind(item: ErrorItem) {

        }
    }
}
