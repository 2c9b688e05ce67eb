/*
 * List item holding interests and a creation time; its adapter id changes when either of them
 * changes.
 */
package app.feed.card2

import com.midelin.app.interests.data.Interest
import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem

data class TrendingInterests(val interests: List<Interest>, val creationTime: Long)
    : ListItem {
    override val adapterId: Int get() = hashCode()
    override val itemType: ItemType get() = ItemTypeResolver.resolve(this)
}
