/*
 * Opens a global search result in its own screen. When the URL parser finds a page title, articles
 * go to the article screen and categories to the category screen. Both are built from the result's
 * wiki id and title and from the URL part before "/wiki/". Otherwise both fall back to the curated
 * web view on the raw URL. Each intent gets the new-task flag before it is started from the stored
 * Context.
 */
package navigation

import android.content.Context
import android.content.Intent
import app.article.WikiArticleData
import app.core.UrlParser
import app.feed4.CategoryPayload
import app.search.namespace.Namespaces
import com.midelin.app.search.domain.GlobalSearchArticle
import com.midelin.app.webview.CuratedWebViewActivity
import com.midelin.app.wiki.WikiConfiguration
import com.midelin.app.wiki.article.ArticleActivity
import com.midelin.app.wiki.category.WikiCategoryActivity

class GlobalSearchNavigator(
    private val context: Context,
    private val urlHelper: UrlParser
) {
    fun openArticle(globalSearchArticle: GlobalSearchArticle) {
        val pageTitle = urlHelper.extractPageTitle(globalSearchArticle.url)
        val intent = if (pageTitle != null) {
            val pageData =
                WikiArticleData(globalSearchArticle.url.substringBefore("/wiki/"), globalSearchArticle.wikiId, globalSearchArticle.title, null, null)
            ArticleActivity.createIntent(context, pageData)
        } else {
            CuratedWebViewActivity.createIntent(context, globalSearchArticle.url)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun openCategory(globalSearchArticle: GlobalSearchArticle) {
        val pageTitle = urlHelper.extractPageTitle(globalSearchArticle.url)
        val intent = if (pageTitle != null) {
            // The category configuration takes the site name from the search result and its
            // namespace set from Namespaces.articlesAndCategories().
            val pageData = WikiConfiguration(
                globalSearchArticle.wikiId,
                globalSearchArticle.url.substringBefore("/wiki/"),
                globalSearchArticle.sitename,
                Namespaces.articlesAndCategories(),
            )
            val payload = CategoryPayload(
                configuration = pageData,
                name = globalSearchArticle.title
            )
            WikiCategoryActivity.createIntent(context, payload)
        } else {
            CuratedWebViewActivity.createIntent(context, globalSearchArticle.url)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

}
