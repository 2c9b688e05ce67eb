/*
 * Interest data shaped for display as a list item.
 */
package interests.model

import app.list.ItemType
import app.list.ListItem

data class InterestViewModel(
    val id: String,
    val name: String,
    val imageUrl: String,
    val color: Int,
    val rank: Int,
    val featured: Featured,
    val verticalSlug: String?,
    val isFollowed: Boolean
) : ListItem {

    /**
     * Comes from the data-class hashCode, so it changes whenever any field changes, such as
     * isFollowed.
     */
    override val adapterId: Int
        get() = this.hashCode()

    override val itemType: ItemType
        get() = ItemType.FANDOM
}
