/*
 * Turns wiki API list entries into feed list items, sorting them into article and category items.
 * It also picks a user-facing error string based on current connectivity. The two mapping methods
 * work independently, and errorMessage is read separately whenever an error is shown.
 */
package app.discovery

import android.content.Context
import app.feed4.WikiArticleItem
import app.feed4.WikiCategoryItem
import app.list.ListItem
import app.network.ConnectivityChecker
import app.search.namespace.Namespaces
import com.midelin.app.api.wiki.ArticleListItem
import com.midelin.app.api.wiki.CuratedListItem

class ListItemMapper(
    private val context: Context,
    private val namespaces: Namespaces,
    private val connectionManager: ConnectivityChecker,
) {
    /**
     * Entries in neither the article nor the category namespace are dropped before mapping, so the
     * result can be shorter than the input.
     */
    fun mapArticleItems(articleItems: List<ArticleListItem>): List<ListItem> =
        articleItems
            .filter { namespaces.isArticleNamespace(it.namespace) || namespaces.isCategoryNamespace(it.namespace) }
            .map {
                if (namespaces.isArticleNamespace(it.namespace)) {
                    WikiArticleItem(it.url.stripWikiPrefix(), it.title, it.thumbnail)
                } else {
                    WikiCategoryItem(it.title, null, it.thumbnail)
                }
            }

    fun mapCuratedItems(curatedItems: List<CuratedListItem>): List<ListItem> =
        curatedItems.map {
            // The type is matched ignoring case, so "Category" and "CATEGORY" both count; every
            // other type becomes an article item.
            if ("category".equals(it.type, ignoreCase = true)) {
                WikiCategoryItem(it.title.stripNamespace(), it.label, it.imageUrl)
            } else {
                WikiArticleItem(it.title, it.label, it.imageUrl)
            }
        }

    val errorMessage get() =
        if (connectionManager.isOnline()) {
            context.getString(com.midelin.app.R.string.something_went_wrong)
        } else {
            context.getString(com.midelin.app.R.string.no_connection)
        }

    /**
     * Drops everything up to and including the first colon, e.g. "Category: Birds" becomes
     * "Birds"; a string without a colon comes back unchanged.
     */
    private fun String.stripNamespace(): String {
        val index = indexOf(":")
        return if (index != -1) substring(index + 1).trim() else this
    }

    private fun String.stripWikiPrefix(): String = removePrefix("/wiki/")
}
