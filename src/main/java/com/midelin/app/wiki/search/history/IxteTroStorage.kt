/*
 * Contract for saving one history item and loading the stored list asynchronously.
 */
package com.midelin.app.wiki.search.history

import com.midelin.app.wiki.search.model.HistoryItem
import io.reactivex.Single

interface IxteTroStorage {

    fun saveArticle(item: HistoryItem)

    fun loadArticles(): Single<List<HistoryItem>>
}
