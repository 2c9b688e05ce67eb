package app.globalsearch

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem

/**
 * List row giving a search status (loader or one of two errors) and whether it fills the screen;
 * its adapter id is the data-class hash, so items with equal type and flag share an id.
 */
data class GlobalSearchResultsStatusItem(val type: StatusType, val isFullscreen : Boolean) : ListItem {

    override val adapterId: Int
        get() = hashCode()
    override val itemType: ItemType
        get() = ItemTypeResolver.resolve(this)

    enum class StatusType { LOADER, ERROR, NETWORK_ERROR }
}
