package featured

import app.list.ListItem

/**
 * The featured cards shown together in a thread list, stamped with the time they were mapped.
 */
data class FeaturedSet(val items: List<FeaturedItem>, val creationTime: Long) : ListItem {
    override val adapterId: Int get() = hashCode()
}
