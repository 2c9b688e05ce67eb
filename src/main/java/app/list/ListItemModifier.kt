package app.list

/**
 * Turns a list item into its changed form (or returns it as it is).
 */
fun interface ListItemModifier {
    fun modify(item: ListItem): ListItem
}
