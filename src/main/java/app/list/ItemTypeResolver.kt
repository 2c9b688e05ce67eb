package app.list

/**
 * The item type of a [ListItem] that does not name its own: unknown.
 */
object ItemTypeResolver {
    @JvmStatic
    fun resolve(item: ListItem): ItemType = ItemType.UNKNOWN
}

fun ListItem.resolve(): ItemType = ItemTypeResolver.resolve(this)
