/*
 * Binds LanguageItem rows to the item_language layout and turns row clicks into adapter positions
 * for the callback. Click subscriptions live in the shared CompositeDisposable, so its owner ends
 * them by clearing it.
 */
package language

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import com.midelin.app.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import com.jakewharton.rxbinding3.view.clicks

class LanguageItemDelegate(
    private val clickCallback: (Int) -> Unit,
    private val disposables: CompositeDisposable
): DelegateAdapter<LanguageItem>() {

    override fun createViewHolder(view: View): BaseViewHolder<LanguageItem> = LanguageViewHolder(view)

    override fun getLayoutId(): Int = R.layout.item_language

    override fun isForViewType(item: Any): Boolean = item is LanguageItem

    inner class LanguageViewHolder(view: View): BaseViewHolder<LanguageItem>(view) {

        private val nameView = view.findViewById<TextView>(R.id.name)

        private val selectionButton = view.findViewById<RadioButton>(R.id.selection_button)

        private var clickDisposable: Disposable? = null

        override fun bind(t: LanguageItem) {
            nameView.text = t.name

            selectionButton.isChecked = t.isSelected
            // Clicks are left to the whole row, so the button only shows state.
            selectionButton.isClickable = false

            // Each click on the row reports this holder's position to the callback
            clickDisposable?.let { disposables.remove(it) }
            // The position is read when the click happens, not at bind time.
            clickDisposable = itemView.clicks().map { bindingAdapterPosition }.subscribe(clickCallback)
            disposables.add(clickDisposable!!)
        }
    }
}
