/*
 * Builds the article and category namespace lists for a wiki, always appending a fixed default id
 * to each.
 */
package app.interests7

import app.search.namespace.Namespaces
import com.midelin.app.api.interests.WikiDTO

class WikiNamespaceMapper {

    fun map(wikiDTO: WikiDTO): Namespaces {
        return createNamespaces(wikiDTO.articleNamespaces, wikiDTO.categoryNamespaces)
    }

    fun createNamespaces(
        articleNamespaces: List<Int>?,
        categoryNamespaces: List<Int>?
    ): Namespaces {
        // A null list counts as empty, so a wiki with no namespaces still gets [0] for articles
        // and [14] for categories. Given [4], articles become [4, 0]; duplicates are not removed.
        val safeArticleNamespaces = articleNamespaces ?: emptyList()
        val safeCategoryNamespaces = categoryNamespaces ?: emptyList()

        return Namespaces(
            articles = safeArticleNamespaces + defaultArticleNamespaces,
            categories = safeCategoryNamespaces + defaultCategoryNamespaces
        )
    }

    private companion object {
        // MediaWiki namespace ids: 0 is the main (article) namespace, 14 the category namespace
        val defaultArticleNamespaces = listOf(0)
        val defaultCategoryNamespaces = listOf(14)
    }
}
