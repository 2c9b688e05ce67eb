/*
 * Converts curated API items into list rows and builds the error card shown when curated loading
 * fails.
 */
package app.curated

import app.feed.card2.ErrorCard
import app.list.ListItem
import app.network.ConnectivityChecker
import com.midelin.app.api.wiki.CuratedItem
import curated.CuratedWikiItem

class CuratedMapper(
    private val connectionManager: ConnectivityChecker
) {
    fun toListItems(items: List<CuratedItem>): List<ListItem> {
        return items.map {
            // Items without a label show their title instead.
            CuratedWikiItem(
                title = it.title,
                label = it.label ?: it.title,
                type = it.type,
                imageUrl = it.imageUrl
            )
        }
    }

    /**
     * Connectivity is read when the card is built, so the card is marked as a no-connection error
     * only if the device is offline at that moment.
     */
    fun buildConnectionState(): ListItem =
        ErrorCard(
            isInitError = true,
            isNoConnectionError = !connectionManager.isOnline()
        )
}
