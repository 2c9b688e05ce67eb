/*
 * Shows one top-page title and reports each tap as a `TopPageClickInfo` to a shared observer.
 * `bind` sets the text and subscribes to clicks, and `unbind` clears the subscription. The
 * reported position is shifted down by one relative to the adapter position.
 */
package app.search.items

import android.view.View
import android.widget.TextView
import app.items.ListItemInfo
import app.items.SuggestionType
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.search.items2.TopPageItem
import com.midelin.app.R
import com.midelin.app.wiki.search.tracking.TopPageClickInfo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observer
import com.jakewharton.rxbinding3.view.clicks

class TopPageItemDelegate(private val itemClickObserver: Observer<ListItemInfo>) :
  DelegateAdapter<TopPageItem>() {

  /**
   * Uses the same layout as `SuggestionItemDelegate`.
   */
  override fun getLayoutId(): Int = R.layout.item_search_base

  override fun isForViewType(item: Any): Boolean = item is TopPageItem

  override fun createViewHolder(view: View): BaseViewHolder<TopPageItem> =
    TopPageViewHolder(view)

  inner class TopPageViewHolder(itemView: View) : BaseViewHolder<TopPageItem>(itemView) {
    private val titleView = itemView.findViewById<View>(R.id.title) as TextView
    private val disposables = CompositeDisposable()

    override fun unbind() {
      disposables.clear()
    }

    override fun bind(item: TopPageItem) {
      titleView.text = item.title
      disposables.add(
        itemView.clicks()
          .map {
            // Built per click, so the position is read at tap time.
            TopPageClickInfo(
              title = item.title,
              position = adapterPosition - 1,
              searchType = SuggestionType.TOP_ARTICLES
            )
          }
          .subscribe(itemClickObserver::onNext)
      )
    }
  }
}
