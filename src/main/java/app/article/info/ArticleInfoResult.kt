package app.article.info

import com.midelin.app.api.articleinfo.ArticleInfo

/**
 * The outcome of an `article-info` lookup: the page's info, or why there is none.
 */
sealed class ArticleInfoResult {
    data class Success(val info: ArticleInfo) : ArticleInfoResult()
    data class NoConnection(val url: String) : ArticleInfoResult()
    data class Fail(val url: String) : ArticleInfoResult()
}
