package app.list

/**
 * An item of a [CategoryListAdapter]. Rows are matched by [adapterId]; [itemType] tells what the
 * item shows (search tracking reads it).
 */
interface ListItem {
    val adapterId: Int

    val itemType: ItemType
        get() = ItemTypeResolver.resolve(this)
}
