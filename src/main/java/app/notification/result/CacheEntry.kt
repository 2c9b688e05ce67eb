/*
 * Pairs a stored article list with its storage time in milliseconds.
 */
package app.notification.result

import com.midelin.app.api.wiki.RecentArticle

internal data class CacheEntry(
    val articleChanges: List<RecentArticle>,
    val timestamp: Long
)
