/*
 * Lists the navigation targets the presenter calls while attached: an article, a wiki, or a
 * category payload.
 */
package app.category

import app.article.ArticleData
import app.feed4.CategoryPayload
import com.midelin.app.wiki.WikiConfiguration

interface CategoryListView {

    fun openArticle(data: ArticleData)
    fun showWiki(configuration: WikiConfiguration)
    fun showPosition(categoryPayload: CategoryPayload)

}
