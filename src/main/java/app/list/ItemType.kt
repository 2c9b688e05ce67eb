package app.list

/**
 * type of the item, classifies the data.
 */
enum class ItemType {
    /**
     * GENERIC and NO_ITEMS items report EMPTY through GenericItem.getItemType.
     */
    FANDOM, ARTICLE, NEWS, EMPTY, UNKNOWN
}
