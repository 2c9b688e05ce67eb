/*
 * Outcome of a recent-articles request: either the article list, or Error carrying no detail.
 */
package com.midelin.app.alpha.articles

import com.midelin.app.api.wiki.RecentArticle

internal sealed class RecentArticlesResponse {

    data class Success(val articles: List<RecentArticle>): RecentArticlesResponse()

    object Error: RecentArticlesResponse()
}
