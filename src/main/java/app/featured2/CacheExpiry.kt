/*
 * Treats a cached feed as fresh only while it is younger than three hours.
 */
package app.featured2

import java.util.concurrent.TimeUnit

object CacheExpiry {
    fun isFresh(entry: ValidCacheEntry): Boolean = isWithinTtl(entry)
    private fun isWithinTtl(entry: ValidCacheEntry): Boolean {
        val ttl = TimeUnit.HOURS.toMillis(3)
        val age = System.currentTimeMillis() - entry.timestamp
        // The comparison is strict, so an age of exactly 10,800,000 ms already counts as stale.
        return age < ttl
    }
}
