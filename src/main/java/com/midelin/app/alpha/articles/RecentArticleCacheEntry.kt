/*
 * Result of a cache read: possibly stale articles, plus whether they are still fresh.
 */
package com.midelin.app.alpha.articles

import com.midelin.app.api.wiki.RecentArticle

internal data class RecentArticleCacheEntry(
    val articles: List<RecentArticle>,
    val isValid: Boolean
)
