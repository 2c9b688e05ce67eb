/*
 * Closed result type for featured cache lookups: a timestamped feed or empty.
 */
package com.midelin.app.feed.featured

sealed class CacheEntry
