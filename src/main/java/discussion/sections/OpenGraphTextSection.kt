/*
 * Open Graph link section with URL, title and site name but no image URL.
 */
package discussion.sections

import app.list.ItemType
import app.list.resolve

data class OpenGraphTextSection(
        val threadId: String,
        val url: String,
        val title: String,
        val siteName: String) : Section {

    override val itemType: ItemType get() = resolve()
}
