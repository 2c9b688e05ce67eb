/*
 * Contract for asynchronously loading article history and saving one history item.
 */
package articles

import app.search.items2.HistoryItem
import io.reactivex.Single

interface IxteTro {
    fun loadArticles(): Single<List<HistoryItem>>
    fun save(item: HistoryItem)
}
