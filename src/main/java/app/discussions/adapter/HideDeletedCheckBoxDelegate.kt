/*
 * Shows the hide-deleted toggle as a themed checkbox: bind copies shouldHideDeletedPosts into the
 * box and subscribes to its clicks, reporting each click to hideDeletedCheckBoxClickCallback;
 * unbind disposes that subscription.
 */
package app.discussions.adapter

import android.view.View
import android.widget.CheckBox
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import io.reactivex.disposables.Disposable
import discussion.theme.ThemeApplier
import com.midelin.app.R
import com.jakewharton.rxbinding3.view.clicks

class HideDeletedCheckBoxDelegate(
        private val themeDecorator: ThemeApplier,
        private val hideDeletedCheckBoxClickCallback: (clicked: Boolean) -> Unit) : DelegateAdapter<HideDeletedToggleItem>() {

    override fun createViewHolder(view: View): BaseViewHolder<HideDeletedToggleItem> = HideDeletedCheckBoxViewHolder(view)

    override fun getLayoutId(): Int = R.layout.hide_deleted_item

    override fun isForViewType(item: Any?) = item is HideDeletedToggleItem

    inner class HideDeletedCheckBoxViewHolder(view: View) : BaseViewHolder<HideDeletedToggleItem>(view) {
        private var disposable: Disposable? = null
        private val checkBox = view.findViewById<CheckBox>(R.id.checkbox).apply {
            themeDecorator.styleCheckBox(this)
        }

        override fun unbind() {
            disposable?.dispose()
            disposable = null
        }

        override fun bind(item: HideDeletedToggleItem) {
            // Setting isChecked in code is not a click, so restoring the state here never reaches
            // the callback.
            checkBox.isChecked = item.shouldHideDeletedPosts
            disposable = checkBox.clicks()
                    .subscribe { hideDeletedCheckBoxClickCallback.invoke(checkBox.isChecked) }
        }
    }

}
