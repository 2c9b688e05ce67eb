/*
 * Holds one tag article preview as a list item; ItemTypeResolver supplies its view type and its
 * hashCode supplies its adapter id.
 */
package app.ui.tags

import app.list.ItemTypeResolver
import app.list.ListItem

data class TagArticlePreview(
    val id: Int,
    val title: String,
    val content: String,
    val image: String?
) : ListItem {
    override val itemType get() = ItemTypeResolver.resolve(this)
    override val adapterId get() = hashCode()
}
