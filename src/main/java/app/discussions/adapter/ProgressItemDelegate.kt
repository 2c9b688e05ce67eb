/*
 * Binds LoadingItem to the load-more progress layout. All work is done in the view holder's init,
 * which styles the spinner and loading text once per created view; bind does nothing because no
 * field of the item is shown.
 */
package app.discussions.adapter

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import discussion.theme.ThemeApplier
import com.midelin.app.R
import feed.LoadingItem

class ProgressItemDelegate(
        private val themeDecorator: ThemeApplier) : DelegateAdapter<LoadingItem>() {

    override fun createViewHolder(view: View): BaseViewHolder<LoadingItem> = ProgressViewHolder(view)

    override fun getLayoutId(): Int = R.layout.load_more_progress_item

    override fun isForViewType(item: Any?) = item is LoadingItem

    private inner class ProgressViewHolder(view: View) : BaseViewHolder<LoadingItem>(view) {

        init {
            val bar = view.findViewById<ProgressBar>(R.id.spinner)
            val loadingText = view.findViewById<TextView>(R.id.loading_text)
            themeDecorator.styleProgressBar(bar, loadingText)
        }

        override fun bind(item: LoadingItem) {

        }
    }
}
