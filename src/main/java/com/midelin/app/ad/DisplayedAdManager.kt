/*
 * Tracks which ads were shown within the last 24 hours, keyed by integer ID, on top of a stored
 * string set of "id:millis" entries. Reads parse the whole set into a map, and writes rebuild the
 * set while dropping expired entries.
 */
package com.midelin.app.ad

import com.midelin.app.shared.TimeProvider
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class DisplayedAdManager @Inject constructor(
    private val displayedAdStorage: DisplayedAdStorage,
    private val timeProvider: TimeProvider
) {

    /**
     * An ID missing from storage defaults to 0, which is never past the cutoff, so unknown ads
     * count as not displayed.
     */
    fun wasDisplayed(id: Int): Boolean {
        val items = parseItems(set = displayedAdStorage.get())
        return (items[id] ?: 0L) > hoursAgo(24)
    }

    fun markAsDisplayed(id: Int) {
        val newSet = createNewSet(newItemId = id, oldSet = displayedAdStorage.get())
        displayedAdStorage.set(newSet)
    }

    private fun createItem(id: Int): String {
        return "$id:${timeProvider.now()}"
    }

    private fun parseItems(set: Set<String>): Map<Int, Long> {
        return set
            .map { rawItem -> rawItem.split(":") }
            .map { split -> split[0].toInt() to split[1].toLong() }
            .toMap()
    }

    /**
     * Drops any existing entry for the same ID and every entry older than 24 hours, then appends a
     * fresh one. This keeps each ID at most once in the set.
     */
    private fun createNewSet(newItemId: Int, oldSet: Set<String>): Set<String> {
        val filteredSet = oldSet
            .mapNotNull { split ->
                val (id, millis) = split.split(":")
                if (id.toInt() != newItemId && millis.toLong() > hoursAgo(24)) split else null
            }
            .toMutableSet() // Using LinkedHashSet to maintain insertion order

        filteredSet.add(createItem(newItemId))
        return filteredSet
    }

    /**
     * With now = 100,000,000 ms and hours = 24, this subtracts 86,400,000 to give a cutoff of
     * 13,600,000.
     */
    private fun hoursAgo(hours: Int): Long {
        return timeProvider.now() - TimeUnit.HOURS.toMillis(hours.toLong())
    }

}
