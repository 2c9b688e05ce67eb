/*
 * Builds the search landing list by loading stored history and top articles in parallel and
 * merging them into one list of adapter items. Single.zip waits for both sources, so the list is
 * emitted only after both succeed, and an error from either one fails the whole Single.
 */
package com.midelin.app.wiki.search

import com.midelin.app.wiki.search.history.IxteTroStorage
import com.midelin.app.wiki.search.model.Article
import com.midelin.app.wiki.search.model.HistoryItem
import com.midelin.app.wiki.search.model.TopPageItem
import com.midelin.app.wiki.search.model.TopPagesHeaderItem
import com.midelin.app.wiki.search.toparticles.TopArticlesLoader
import com.cydanix.commons.recycler.adapter.AdapterItem

import io.reactivex.Single
import io.reactivex.functions.BiFunction

class SearchLandingAdapterItemProvider(private val ixteTroStorage: IxteTroStorage,
                                       private val topArticlesLoader: TopArticlesLoader) {

    /**
     * Combines history items with top pages; the top pages header is only added when there are top pages.
     */
    fun getSearchLandingItems(): Single<List<AdapterItem>> {
        // Example: two history items and three top articles give six items in order: history,
        // history, header, top, top, top.
        return Single.zip(ixteTroStorage.loadArticles(),
                topArticlesLoader.topArticles(),
                BiFunction { historyItems: List<HistoryItem>, topPages: List<Article> ->

                    val adapterItems: MutableList<AdapterItem> = ArrayList()
                    adapterItems.addAll(historyItems)

                    if (topPages.isNotEmpty()) {
                        adapterItems.add(TopPagesHeaderItem())
                        adapterItems.addAll(toTopPageAdapterItems(topPages))
                    }

                    // toList copies the builder into a new list, so callers get a copy rather than
                    // the mutable list used here.
                    adapterItems.toList()
                })
    }

    /**
     * Only each article's title is carried over into its TopPageItem.
     */
    private fun toTopPageAdapterItems(topPages: List<Article>): List<AdapterItem> =
            topPages.map { TopPageItem(it.title) }
}
