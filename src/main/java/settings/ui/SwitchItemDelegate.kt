/*
 * Renders settings rows with a title and a switch. Bind prefers a state saved by an earlier unbind
 * over the item's own value, and row taps emit a SwitchAction with the item's type, the switch
 * state and a setter callback.
 */
package settings.ui

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.ui.extensions.addTo
import app.ui.extensions.setCheckedRefresh
import com.midelin.app.R
import io.reactivex.disposables.CompositeDisposable
import app.settings.items.SwitchActionItem as SwitchItem
import settings.SwitchAction
import io.reactivex.Observer
import com.jakewharton.rxbinding3.view.clicks

class SwitchItemDelegate(private val clickObserver: Observer<SwitchAction>) :
    DelegateAdapter<SwitchItem>() {

    /**
     * Keyed by item hash code and shared by all holders of this delegate, so a saved state
     * outlives the holder that wrote it.
     */
    private val switchStates = mutableMapOf<Int, Boolean>()

    override fun isForViewType(item: Any): Boolean = item is SwitchItem

    override fun getLayoutId(): Int = R.layout.item_settings_switch

    override fun createViewHolder(view: View): BaseViewHolder<SwitchItem> = SwitchViewHolder(view)

    inner class SwitchViewHolder(view: View) : BaseViewHolder<SwitchItem>(view) {

        private val titleView: TextView = itemView.findViewById(R.id.settings_item_title)
        private val switch: SwitchCompat = itemView.findViewById(R.id.settings_item_switch)

        private val disposables = CompositeDisposable()
        private var itemKey = 0

        override fun unbind() {
            // Saved before clearing, so a later bind of an item with the same hash code shows this
            // state rather than its initial value.
            switchStates[itemKey] = switch.isChecked
            disposables.clear()
        }

        override fun bind(item: SwitchItem) {
            itemKey = item.hashCode()
            titleView.text = item.title
            val isChecked = if (switchStates.containsKey(itemKey)) {
                switchStates.getValue(itemKey)
            } else {
                item.isChecked
            }
            switch.setCheckedRefresh(isChecked)
            // Taps go to the row instead; the switch only changes when a receiver calls the
            // action's callback.
            switch.isClickable = false

            itemView.clicks()
                .map {
                    // The state read here is the one before the tap, since the switch cannot
                    // toggle itself.
                    SwitchAction(item.type, switch.isChecked) {
                        switch.isChecked = it
                    }
                }
                .subscribe(clickObserver::onNext)
                .addTo(disposables)
        }
    }
}
