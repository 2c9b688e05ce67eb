/*
 * Shows CategoryItem entries as theme-decorated checkboxes in a recycler list and keeps each
 * item's isSelected flag in step with its checkbox. The manager claims CategoryItem objects and
 * builds one holder per view. Each bind first drops the holder's old subscription, then sets the
 * checked state and subscribes to checkbox changes. Recycling drops the subscription again.
 */
package com.cydanix.discussions.post.threadlist.filter

import android.view.View
import android.widget.CheckBox
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.discussions.R
import com.cydanix.discussions.categories.CategoryItem
import com.cydanix.discussions.theme.DiscussionThemeDecorator
import io.reactivex.disposables.CompositeDisposable

class CategoryItemFilterManager(
    private val themeDecorator: DiscussionThemeDecorator
) : ViewHolderManager<CategoryItem>() {

    override fun getLayout() = R.layout.item_category

    override fun createViewHolder(view: View): BaseViewHolder<CategoryItem> = CategoryItemViewHolder(view)

    override fun handles(item: Any) = item is CategoryItem

    private inner class CategoryItemViewHolder(itemView: View) : BaseViewHolder<CategoryItem>(itemView) {
        /**
         * The item layout's root view must itself be a CheckBox, or this cast throws when the
         * holder is created.
         */
        private val categoryName: CheckBox = itemView as CheckBox
        private val disposable = CompositeDisposable()

        init {
            themeDecorator.decorateCheckBox(categoryName)
        }

        override fun bind(item: CategoryItem) {
            categoryName.text = item.category.name

            // Clearing first stops a reused holder's old subscription from writing checkbox
            // changes into the item it showed before.
            disposable.clear()

            categoryName.isChecked = item.isSelected
            // checkedChanges emits the current checked state on subscribe, so the item is first
            // set to the value just assigned, then follows each user toggle.
            disposable.add(
                categoryName.checkedChanges()
                    .subscribe { item.isSelected = it }
            )
        }

        override fun recycle() {
            disposable.clear()
        }
    }
}
