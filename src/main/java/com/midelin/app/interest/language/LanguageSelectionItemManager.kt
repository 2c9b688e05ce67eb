/*
 * Binds language rows for the recycler adapter. It shows the name, shows the selection in a radio
 * button, and sends taps on the whole row to the click observer as that row's adapter position.
 * The subscriptions go into the CompositeDisposable passed in by the dialog.
 */
package com.midelin.app.interest.language

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.midelin.app.R
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable

class LanguageSelectionItemManager(
    private val clickObserver: Observer<Int>,
    private val disposables: CompositeDisposable
) : ViewHolderManager<LanguageItem>() {

    override fun createViewHolder(view: View): BaseViewHolder<LanguageItem> = LanguageItemViewHolder(view)

    override fun handles(item: Any) = item is LanguageItem

    override fun getLayout() = R.layout.item_language

    private inner class LanguageItemViewHolder(view: View) : BaseViewHolder<LanguageItem>(view) {

        private val name = view.findViewById<TextView>(R.id.name)
        private val selectionButton = view.findViewById<RadioButton>(R.id.selection_button)

        override fun bind(item: LanguageItem) {
            name.text = item.name
            selectionButton.isChecked = item.isSelected
            selectionButton.isClickable = false
            // The position is read when the row is clicked, not when it is bound. The radio button
            // is made non-clickable so that taps reach the row, and each bind adds a new
            // subscription.
            disposables.add(itemView.clicks().map { adapterPosition }.subscribe { clickObserver.onNext(it) })
        }
    }
}
