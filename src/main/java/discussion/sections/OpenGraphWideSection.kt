/*
 * Holds the same fields as OpenGraphSquareSection under a separate class, so the two remain
 * distinct types.
 */
package discussion.sections

import app.list.ItemType
import app.list.resolve

data class OpenGraphWideSection(
        val threadId: String,
        val url: String,
        val isVideo: Boolean,
        val imageUrl: String,
        val title: String,
        val siteName: String) : Section {

    override val itemType: ItemType get() = resolve()
}
