/*
 * Single instance signalling a missing or expired featured cache entry.
 */
package com.midelin.app.feed.featured

object EmptyCacheEntry : CacheEntry()
