/*
 * List section holding an image URL, its ratio and whether it is animated.
 */
package discussion.sections

import app.list.ItemType
import app.list.resolve

data class ImageSection(
        val threadId: String,
        val imageUrl: String,
        val ratio: Float,
        val isAnimated: Boolean) : Section {

    override val itemType: ItemType get() = resolve()
}
