/*
 * Callbacks for an article: supply its info, then report share, related-post and bookmark actions.
 */
package app.article.events

import com.midelin.app.api.articleinfo.ArticleInfo

interface ArticleEventListener {
    fun setArticleInfo(articleInfo: ArticleInfo)

    fun shareArticle()

    fun openRelatedPost()

    fun updateBookmark(bookmarked: Boolean)
}
