/*
 * Shows one search suggestion title and turns each tap into a `SuggestionClickInfo` sent to a
 * shared observer. `bind` sets the text and adds a click subscription. `unbind` clears that
 * subscription before the holder is reused.
 */
package app.search.items

import android.view.View
import android.widget.TextView
import app.items.ListItemInfo
import app.items.SuggestionType
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.search.items2.SuggestionItem
import com.midelin.app.R
import com.midelin.app.wiki.search.tracking.SuggestionClickInfo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observer
import com.jakewharton.rxbinding3.view.clicks

class SuggestionItemDelegate(private val itemClickObserver: Observer<ListItemInfo>) : DelegateAdapter<SuggestionItem>() {

  /**
   * Uses the same layout as `TopPageItemDelegate`.
   */
  override fun getLayoutId(): Int = R.layout.item_search_base

  override fun isForViewType(item: Any): Boolean = item is SuggestionItem

  override fun createViewHolder(view: View): BaseViewHolder<SuggestionItem> = SuggestionViewHolder(view)

  inner class SuggestionViewHolder(itemView: View) : BaseViewHolder<SuggestionItem>(itemView) {
    private val titleView = itemView.findViewById<View>(R.id.title) as TextView
    private var disposables = CompositeDisposable()

    override fun unbind() {
      disposables.clear()
    }

    override fun bind(item: SuggestionItem) {
      titleView.text = item.title
      disposables.add(
          itemView.clicks()
              .map {
                // Unlike `HistoryClickInfo`, this carries no `path`, only the title, the position
                // and the suggestion type.
                SuggestionClickInfo(
                    title = item.title,
                    position = adapterPosition,
                    searchType = SuggestionType.SUGGESTIONS
                )
              }
              .subscribe(itemClickObserver::onNext)
      )
    }
  }
}
