/*
 * Callbacks a presenter uses to drive the wiki home screen: loading states, list contents, errors,
 * dialogs, and navigation to articles or categories.
 */
package app.wiki.home

import app.article.ArticleData
import app.feed4.CategoryPayload
import app.list.ListItem

interface WikiHomeView {
    fun showLoading()
    fun dismissLoadingDialog()
    fun openArticle(articleData: ArticleData)
    fun openCuratedItem(payload: CategoryPayload)
    fun showError(isServerError: Boolean)
    fun showItems(items: List<ListItem>)
    fun showLoadingDialog()
    fun onRetryRequested()
    fun showItemError(errorItem: ListItem)
}
