/*
 * Turns API list entries into adapter items for the category screen and picks an error message
 * based on connectivity. Curated entries become category or article items by their type string,
 * while article-list entries are filtered and classified using the namespaces given at
 * construction.
 */
package com.midelin.app.wiki.category.domain

import android.content.Context

import com.midelin.app.R
import com.midelin.app.api.wiki.ArticleListItem
import com.midelin.app.api.wiki.CuratedListItem
import com.midelin.app.interest.api.Namespaces
import com.midelin.app.shared.ConnectionManager
import com.midelin.app.wiki.category.data.WikiArticleItem
import com.midelin.app.wiki.category.data.WikiCategoryItem
import com.cydanix.commons.recycler.adapter.AdapterItem

class WikiItemMapper(
    private val context: Context,
    private val namespaces: Namespaces,
    private val connectionManager: ConnectionManager
) {
    fun mapCuratedItems(curatedItems: List<CuratedListItem>): List<AdapterItem> = curatedItems.map {
        // The type comparison ignores case, so "Category" and "CATEGORY" both yield a
        // WikiCategoryItem with its title prefix stripped.
        when ("category".equals(it.type, true)) {
            true -> {
                val title = mapTitle(it.title)
                WikiCategoryItem(title, it.label, it.imageUrl)

            }
            else -> WikiArticleItem(it.title, it.label, it.imageUrl)
        }
    }

    // Drops the namespace prefix (e.g. "Category:") from the title
    private fun mapTitle(title: String): String {
        // Cuts at the first colon only; for example, "Category: Foo:Bar" becomes "Foo:Bar", and a
        // title without a colon is returned unchanged.
        val colonIndex = title.indexOf(":")
        if (colonIndex == -1) {
            return title
        }
        return title.substring(colonIndex + 1).trimStart()
    }

    /**
     * Entries in neither namespace are dropped. The article check runs first, so a namespace that
     * counts as both becomes an article item.
     */
    fun mapArticlesItems(articleItems: List<ArticleListItem>): List<AdapterItem> =
        articleItems
            .filter { namespaces.isArticle(it.namespace) || namespaces.isCategory(it.namespace) }
            .map {
                when {
                    namespaces.isArticle(it.namespace) -> {
                        val articlePath = generateArticlePath(it.url)
                        WikiArticleItem(articlePath, it.title, it.thumbnail)
                    }
                    else -> WikiCategoryItem(it.title, null, it.thumbnail)
                }
            }

    /**
     * Only a leading "/wiki/" is removed, so "/wiki/Some_Page" gives "Some_Page" and any other url
     * passes through unchanged.
     */
    private fun generateArticlePath(url: String) = url.removePrefix("/wiki/")

    fun mapToErrorMessage(): String = when {
        connectionManager.isConnected() -> context.getString(R.string.something_went_wrong)
        else -> context.getString(R.string.no_connection)
    }
}
