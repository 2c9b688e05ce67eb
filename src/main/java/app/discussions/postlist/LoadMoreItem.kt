/*
 * A footer list item that holds one load-more state and shares a fixed id.
 */
package app.discussions.postlist

import app.list.ListItem

class LoadMoreItem constructor(val state: LoadMoreDelegate.LoadMoreState): ListItem {

    /**
     * Hashes the class's simple name, so every instance gets the same id.
     */
    override val adapterId: Int
        get() = LoadMoreItem::class.java.simpleName.hashCode()

}
