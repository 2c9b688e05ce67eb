/*
 * Shows one search-history title and turns each tap on its row into a `HistoryClickInfo` sent to a
 * shared observer. `bind` sets the text and adds a click subscription. `unbind` clears that
 * subscription.
 */
package app.search.items

import android.view.View
import android.widget.TextView
import app.items.ListItemInfo
import app.items.SuggestionType
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.search.items2.HistoryItem
import com.midelin.app.R
import com.midelin.app.wiki.search.tracking.HistoryClickInfo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observer
import com.jakewharton.rxbinding3.view.clicks

/**
 * The observer receives every click as a `ListItemInfo`, so other row types can feed the same
 * stream.
 */
class HistoryItemDelegate(private val itemClickObserver: Observer<ListItemInfo>) : DelegateAdapter<HistoryItem>() {

  override fun getLayoutId(): Int = R.layout.item_history

  override fun isForViewType(item: Any): Boolean = item is HistoryItem

  override fun createViewHolder(view: View): BaseViewHolder<HistoryItem> = HistoryViewHolder(view)

  inner class HistoryViewHolder(itemView: View) : BaseViewHolder<HistoryItem>(itemView) {
    private val titleView = itemView.findViewById<View>(R.id.title) as TextView
    private val disposables = CompositeDisposable()

    override fun unbind() {
      disposables.clear()
    }

    override fun bind(item: HistoryItem) {
      titleView.text = item.title
      disposables.add(
          itemView.clicks()
              .map {
                HistoryClickInfo(
                    title = item.title,
                    path = item.path,
                    position = adapterPosition,
                    searchType = SuggestionType.HISTORY
                )
              }
              .subscribe(itemClickObserver::onNext)
      )
    }
  }
}
