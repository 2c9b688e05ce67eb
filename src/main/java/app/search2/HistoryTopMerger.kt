/*
 * Builds one list for the search screen by waiting on both the stored history and the top articles
 * through Single.zip, so nothing is emitted until both have loaded, and an error from either fails
 * the result. History items come first, unchanged. A placeholder item and one TopPageItem per
 * article title follow them.
 */
package app.search2

import app.list.ListItem
import app.search.items2.PlaceholderItem
import app.search.items2.TopPageItem
import app.toparticles.TopArticlesRepository
import articles.IxteTro
import com.midelin.app.wiki.search.model.Article
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class HistoryTopMerger(private val ixteTroStorage: IxteTro, private val topArticlesLoader: TopArticlesRepository) {
    fun loadItems(): Single<List<ListItem>> {
        return Single.zip(ixteTroStorage.loadArticles(),
            topArticlesLoader.getTopArticles(),
            BiFunction<List<ListItem>, List<Article>, List<ListItem>> { history, top ->
                mergeHistoryAndTop(history = history, top = top)
            })
    }

    private fun mergeHistoryAndTop(history: List<ListItem>, top: List<Article>): List<ListItem> {
        val result = mutableListOf<ListItem>()
        result.addAll(history)

        // With no top articles the placeholder is left out too, so the result is exactly the
        // history list. For example, 2 history items and 3 articles give 6 items.
        if (top.isNotEmpty()) {
            result.add(PlaceholderItem())
            result.addAll(mapToItems(top))
        }

        return result.toList()
    }

    private fun mapToItems(articles: List<Article>): List<ListItem> {
        return articles.map { TopPageItem(it.title) }
    }
}
