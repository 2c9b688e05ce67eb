/*
 * List item with no data; its adapter id is its hash code.
 */
package app.discussions.adapter

import app.list.ListItem

class EmptyThreadListItem() : ListItem {

    override val adapterId: Int
        get() = hashCode()
}
