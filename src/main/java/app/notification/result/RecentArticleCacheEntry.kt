/*
 * Result of a cache read: stored articles, possibly empty, plus freshness.
 */
package app.notification.result

import com.midelin.app.api.wiki.RecentArticle

data class RecentArticleCacheEntry(
    val articles: List<RecentArticle>,
    val isValid: Boolean
)
