/*
 * Renders plain settings rows that show a title and, when tapped anywhere on the row, send that
 * row's own action to the supplied observer.
 */
package settings.ui

import android.view.View
import android.widget.TextView
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import com.midelin.app.R
import io.reactivex.disposables.CompositeDisposable
import app.settings.items.SingleActionItem as StandardItem
import settings.SingleAction
import io.reactivex.Observer
import com.jakewharton.rxbinding3.view.clicks

class StandardItemDelegate(private val clickObserver: Observer<SingleAction>) :
    DelegateAdapter<StandardItem>() {

    override fun isForViewType(item: Any): Boolean = item is StandardItem

    override fun getLayoutId(): Int = R.layout.item_settings_standard

    override fun createViewHolder(view: View): BaseViewHolder<StandardItem> =
        StandardItemViewHolder(view)

    inner class StandardItemViewHolder(view: View) : BaseViewHolder<StandardItem>(view) {

        private val titleView: TextView = itemView.findViewById(R.id.settings_item_title)

        // Keeps this holder's click subscription; unbind clears it, so binding another item does
        // not also emit the old item's action.
        private val disposables = CompositeDisposable()

        override fun unbind() {
            disposables.clear()
        }

        override fun bind(item: StandardItem) {
            titleView.text = item.title

            disposables.add(
                itemView.clicks()
                    .map { item.action }
                    .subscribe(clickObserver::onNext)
            )
        }
    }
}
