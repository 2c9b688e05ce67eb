/*
 * Records when each ad id was shown and answers whether it was shown within the last 24 hours.
 * Each markDisplayed reads the stored set, drops entries older than 24 hours and any earlier entry
 * for the same id, appends a fresh entry, and writes the set back.
 */
package admob

import app.device.DateUtils2
import java.util.concurrent.TimeUnit

class DisplayedAdTracker(
    private val displayedAdStorage: DisplayedAdStorage,
    private val timeProvider: DateUtils2
) {
    // Entries are stored as "<id>:<timestamp in millis>".
    private fun buildEntry(id: Int) = id.toString() + ":" + timeProvider.getNowMillis()

    fun markDisplayed(itemId: Int) {
        val newEntry = pruneAndAdd(itemId, displayedAdStorage.getDisplayedAds())

        displayedAdStorage.setDisplayedAds(newEntry)
    }

    private fun pruneAndAdd(
        newItemId: Int,
        oldSet: Set<String>
    ): Set<String> {
        val newEntry = LinkedHashSet<String>()

        for (entry in oldSet) {
            val (id, time) = entry.split(":")
            val timeMillis = time.toLong()
            // Example: now 100,000,000 ms gives a cutoff of 13,600,000; "7:20000000" is kept
            // unless 7 is the id being marked, and "7:10000000" is dropped.
            if (id.toInt() != newItemId && timeMillis > 24.cutoffMillis()) {
                newEntry.add(entry)
            }
        }
        newEntry.add(buildEntry(newItemId))
        return newEntry
    }

    /**
     * The receiver is a number of hours.
     */
    private fun Int.cutoffMillis(): Long {
        return timeProvider.getNowMillis() - TimeUnit.HOURS.toMillis(toLong())
    }

    fun wasDisplayedRecently(id: Int): Boolean {
        val entries = parseEntries(displayedAdStorage.getDisplayedAds())
        // An id with no entry gets time 0, which falls below the cutoff once the clock is past 24
        // hours, so it reads as not recent.
        val time = entries[id] ?: 0L
        return time > 24.cutoffMillis()
    }

    private fun parseEntries(strings: Set<String>): Map<Int, Long> {
        return strings.map { entry ->
            val (id, time) = entry.split(":")
            id.toInt() to time.toLong()
        }.toMap()
    }
}
