/*
 * Holds cached articles together with the time they were stored, for expiry checks.
 */
package com.midelin.app.alpha.articles

import com.midelin.app.api.wiki.RecentArticle

internal data class CacheEntry(
    val articleChanges: List<RecentArticle>,
    val timestamp: Long
)
