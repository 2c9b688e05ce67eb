package app.tagsearch

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem
import com.cydanix.discussions.data.tag.ArticleTag

/**
 * One tag found for a query; the query is kept so the row can highlight it.
 */
data class ArticleTagItem(val tag: ArticleTag, val query: String) : ListItem {

    override val adapterId: Int
        get() = hashCode()

    override val itemType: ItemType
        get() = ItemTypeResolver.resolve(this)
}
