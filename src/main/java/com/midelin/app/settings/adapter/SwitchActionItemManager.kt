/*
 * Shows toggle rows whose switch state survives view recycling. Each holder keys its item by
 * hashCode, restores a saved state on bind in preference to the item's isChecked, and writes the
 * switch state back into the manager-wide map on recycle. The switch itself is not clickable. A
 * row click emits a SwitchAction carrying the type, the current state and a callback that sets the
 * switch, which leaves the new state to the observer.
 */
package com.midelin.app.settings.adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.midelin.app.R
import com.midelin.app.settings.SwitchAction
import com.midelin.app.settings.data.SwitchActionItem
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.extensions.setCheckedWithoutAnimation
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable

class SwitchActionItemManager(private val clickObserver: Observer<SwitchAction>) : ViewHolderManager<SwitchActionItem>() {

    // Switch states by item hash, kept when view holders are recycled
    private val savedState = mutableMapOf<Int, Boolean>()

    override fun getLayout(): Int = R.layout.item_settings_switch

    override fun createViewHolder(view: View): BaseViewHolder<SwitchActionItem> =
            SwitchActionViewHolder(view)

    override fun handles(item: Any): Boolean = item is SwitchActionItem

    internal inner class SwitchActionViewHolder(view: View) : BaseViewHolder<SwitchActionItem>(view) {

        private val title: TextView = view.findViewById(R.id.settings_item_title)
        val switch: SwitchCompat = view.findViewById(R.id.settings_item_switch)

        private var currentItemId: Int = 0

        private val disposables = CompositeDisposable()

        override fun bind(item: SwitchActionItem) {
            currentItemId = item.hashCode()

            title.text = item.title
            with(switch) {
                // Saved state wins over item.isChecked, so a hash seen before keeps its last shown
                // value. Two items with equal hashes share one entry.
                setCheckedWithoutAnimation(savedState[currentItemId] ?: item.isChecked)
                // Touches on the switch are ignored, so it changes only through bind or the
                // emitted callback.
                isClickable = false
            }

            itemView.clicks()
                    .map { SwitchAction(item.type, switch.isChecked, { switch.isChecked = it }) }
                    .subscribe { clickObserver.onNext(it) }
                    .addTo(disposables)
        }

        override fun recycle() {
            // This runs before the clear so that the state shown at recycle time is what the next
            // bind of the same hash restores.
            savedState[currentItemId] = switch.isChecked
            disposables.clear()
        }
    }
}
