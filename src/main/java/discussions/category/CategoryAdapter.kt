/*
 * Shows each Category as a radio button wired to one shared selection stream. A click pushes that
 * item's id into itemSelectionObserver. Every bound holder watches itemSelectionObservable and
 * checks itself only when the emitted id equals its own, so at most one button is checked. Each
 * holder owns its subscriptions and drops them on unbind.
 */
package discussions.category

import android.view.View
import android.widget.RadioButton
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import com.midelin.app.R
import app.ui.extensions.addTo
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.discussions.data.Category
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable

class CategoryAdapter(private val itemSelectionObserver: Observer<String>,
                      private val itemSelectionObservable: Observable<String>)
    : DelegateAdapter<Category>() {

    override fun createViewHolder(view: View): BaseViewHolder<Category> = CategoryViewHolder(view)

    override fun getLayoutId(): Int = R.layout.item_category_radio_button

    override fun isForViewType(item: Any) = item is Category

    private inner class CategoryViewHolder(itemView: View) : BaseViewHolder<Category>(itemView) {
        /**
         * The cast requires the item layout's root view to be a RadioButton; any other root throws
         * when the holder is created.
         */
        private val radioButton: RadioButton = itemView as RadioButton
        private val disposables = CompositeDisposable()

        override fun unbind() {
            // clear() rather than dispose() lets the same holder subscribe again on its next bind.
            // Without it, a recycled holder would keep sending and reacting for its old item.
            disposables.clear()
        }

        override fun bind(item: Category) {
            radioButton.text = item.name

            radioButton.clicks()
                .map { item.id }
                .subscribe(itemSelectionObserver::onNext)
                .addTo(disposables)

            // With the presenter's BehaviorSubject, this fires at once with the current id, so a
            // freshly bound button starts in the right checked state.
            itemSelectionObservable.subscribe { radioButton.isChecked = it == item.id}
                .addTo(disposables)
        }
    }
}
