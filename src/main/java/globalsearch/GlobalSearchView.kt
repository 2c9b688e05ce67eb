package globalsearch

import app.list.ListItem
import recyclerscroll.RecyclerPositionInfo
import zs.m_2

/**
 * The presenter pages on scrollPositionInfo and renders results through displayItems.
 */
interface GlobalSearchView {
    fun scrollPositionInfo(): m_2<RecyclerPositionInfo>
    fun displayItems(items: List<ListItem>)
}
