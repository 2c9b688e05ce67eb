/*
 * Renders each Category as a radio button row and keeps its checked state in step with a shared
 * selection stream. A click pushes the row's id into the observer. Every bound row listens to the
 * observable and checks itself only when the emitted id equals its own, so picking one row
 * unchecks the others.
 */
package com.cydanix.discussions.post.creation.preview.category

import android.view.View
import android.widget.RadioButton
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.discussions.R
import com.cydanix.discussions.data.Category
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable

class CategorySelectionItemManager(
    private val itemSelectionObserver: Observer<String>,
    private val itemSelectionObservable: Observable<String>
) : ViewHolderManager<Category>() {

    override fun getLayout(): Int = R.layout.item_category_radio_button

    override fun createViewHolder(view: View): BaseViewHolder<Category> =
        CategorySelectionItemViewHolder(view)

    override fun handles(item: Any): Boolean = item is Category

    private inner class CategorySelectionItemViewHolder(itemView: View) :
        BaseViewHolder<Category>(itemView) {

        private val categoryName = itemView as RadioButton

        private val disposables = CompositeDisposable()

        /**
         * Both subscriptions are cleared in recycle; without that, a reused holder would keep
         * reacting for its previous item as well.
         */
        override fun bind(item: Category) {
            categoryName.text = item.name
            categoryName.clicks().map { item.id }
                .subscribe(itemSelectionObserver::onNext)
                .addTo(disposables)
            // With the presenter's BehaviorSubject behind this stream, the latest id is replayed,
            // so a newly bound row shows the right checked state at once.
            itemSelectionObservable.subscribe { categoryName.isChecked = it == item.id }
                .addTo(disposables)
        }

        override fun recycle() {
            disposables.clear()
        }
    }

}
