/*
 * Shows each category item as a themed check box and writes the box's checked state back into the
 * item. The adapter accepts only CategoryItem objects, and each holder keeps one subscription that
 * is replaced on every bind and cleared on unbind.
 */
package discussion.category

import app.list.BaseViewHolder
import app.list.DelegateAdapter
import android.view.View
import android.widget.CheckBox
import com.cydanix.discussions.categories.CategoryItem
import com.jakewharton.rxbinding4.widget.checkedChanges
import com.midelin.app.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import discussion.theme.ThemeApplier

internal class CategoryAdapter(private val themeDecorator: ThemeApplier) : DelegateAdapter<CategoryItem>() {

    override fun createViewHolder(view: View): BaseViewHolder<CategoryItem> =
        CategoryViewHolder(view)

    override fun getLayoutId(): Int =
        R.layout.category_item

    override fun isForViewType(item: Any): Boolean =
        item is CategoryItem

    inner class CategoryViewHolder(itemView: View) : BaseViewHolder<CategoryItem>(itemView) {

        /**
         * The item layout's root must be a CheckBox, or this cast throws.
         */
        private val checkBox: CheckBox = (itemView as CheckBox)
        private val disposables = CompositeDisposable()

        init {
            themeDecorator.styleCheckBox(checkBox)
        }

        override fun unbind() {
            disposables.clear()
        }

        override fun bind(item: CategoryItem) {
            checkBox.text = item.category.name
            // This is cleared before isChecked is set, so the previous item's subscription cannot
            // copy the new item's state into that old item.
            disposables.clear()

            checkBox.isChecked = item.isSelected

            // Keeps the item's selection in sync with the check box
            val disposable = checkBox.checkedChanges().subscribe { isChecked ->
                item.isSelected = isChecked
            }
            disposables.add(disposable)
        }

    }
}
