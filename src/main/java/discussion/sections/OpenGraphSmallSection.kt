/*
 * List section for an Open Graph link with URL, image URL, title and site name.
 */
package discussion.sections

import app.list.ItemType
import app.list.resolve

data class OpenGraphSmallSection(
        val threadId: String,
        val url: String,
        val imageUrl: String,
        val title: String,
        val siteName: String) : Section {

    override val itemType: ItemType get() = resolve()
}
