/*
 * Shows the empty-thread-list message with a themed action button and reports any tap on the row
 * through clickCallback. Styling happens once per holder. The click subscription is made in bind
 * and disposed in recycle.
 */
package app.discussions.adapter

import android.widget.TextView
import app.list.BaseViewHolder
import discussion.theme.ThemeApplier
import com.midelin.app.R.id as IdRes
import com.midelin.app.R.layout as LayoutIds
import com.jakewharton.rxbinding3.view.clicks

class EmptyThreadListSection(val themeDecorator: ThemeApplier,
                             val clickCallback: () -> Unit) : app.list.DelegateAdapter<EmptyThreadListItem>() {

    override fun createViewHolder(view: android.view.View): BaseViewHolder<EmptyThreadListItem> = EmptyThreadListViewHolder(view)

    override fun getLayoutId(): Int = LayoutIds.view_empty_thread_list

    override fun isForViewType(item: Any?): Boolean = item is EmptyThreadListItem

    inner class EmptyThreadListViewHolder constructor(view: android.view.View) : BaseViewHolder<EmptyThreadListItem>(view) {

        /**
         * Holds the current row's click subscription; it is null before bind and after recycle.
         */
        private var disposable: io.reactivex.disposables.Disposable? = null

        init {
            val emptyList = view.findViewById<TextView>(IdRes.empty_thread_list_text)
            val actionButton = view.findViewById<TextView>(IdRes.empty_thread_list_button)

            themeDecorator.styleTextAndButton(emptyList, actionButton)
        }

        override fun recycle() {
            disposable?.dispose()
            disposable = null
        }

        override fun bind(item: EmptyThreadListItem) {
            // Clicks anywhere on the item view, not only on the button, trigger the callback.
            disposable = itemView.clicks().subscribe { clickCallback() }
        }
    }
}
