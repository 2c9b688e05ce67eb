/*
 * Screen callbacks the presenter drives: page loads, the bookmark and navigation controls, and tag
 * pages.
 */
package app.article

interface ArticleView {
    fun setNavigationEnabled(enabled: Boolean)
    fun openTagPage(name: String)
    fun setWikiMode(isWikiMode: Boolean)
    fun loadUrl(url: String)
    fun openUrl(url: String)
    fun setBookmarkChecked(isChecked: Boolean)
}
