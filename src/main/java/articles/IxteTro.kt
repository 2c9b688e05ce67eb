package articles

import app.search.items2.HistoryItem
import zs.u_2

/**
 * Recently opened articles, newest first.
 */
interface IxteTro {
    fun loadArticles(): u_2<List<HistoryItem>>
    fun save(item: HistoryItem)
}
