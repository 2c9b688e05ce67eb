/*
 * The contract the presenter needs from the search screen: scroll positions go in, and result
 * items come out.
 */
package globalsearch

import app.list.ListItem
import recyclerscroll.RecyclerPositionInfo
import io.reactivex.Observable

interface GlobalSearchView {
    fun scrollPositionInfo(): Observable<RecyclerPositionInfo>
    fun displayItems(items: List<ListItem>)
}
