/*
 * Renders a header row whose title is a formatted string containing `wikiName`. It has no clicks
 * or subscriptions, only text set on bind.
 */
package app.search.items

import android.view.View
import android.widget.TextView
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.search.items2.PlaceholderItem
import com.midelin.app.R

/**
 * `wikiName` is fixed when the delegate is built, so every header it binds shows the same name.
 */
class TopWikiHeaderDelegate(private val wikiName: String) : DelegateAdapter<PlaceholderItem>() {

  override fun getLayoutId(): Int = R.layout.item_top_pages_header

  /**
   * Claims every `PlaceholderItem`, so no other delegate in the same adapter should also accept
   * that type.
   */
  override fun isForViewType(item: Any): Boolean = item is PlaceholderItem

  override fun createViewHolder(view: View): BaseViewHolder<PlaceholderItem> = TopWikiHeaderViewHolder(view)

  private inner class TopWikiHeaderViewHolder(itemView: View) : BaseViewHolder<PlaceholderItem>(itemView) {
    private val titleView: TextView = itemView.findViewById(R.id.title)

    override fun bind(item: PlaceholderItem) {
      // Ignores the item's contents and uses only `wikiName` as the format argument.
      titleView.text = itemView.context.getString(R.string.top_wiki_pages, wikiName)
    }
  }
}
