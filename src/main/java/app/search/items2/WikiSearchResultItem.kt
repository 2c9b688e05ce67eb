/*
 * A concrete search result row for one article or category. Equality and hash cover all four
 * fields, so two results match only when id, title, image URL and category flag are all equal.
 */
package app.search.items2

import app.list.ItemType

class WikiSearchResultItem(
    override val id: String,
    override val title: String,
    override val imageUrl: String?,
    override val isCategory: Boolean,
) : SearchResult {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WikiSearchResultItem) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (imageUrl != other.imageUrl) return false
        if (isCategory != other.isCategory) return false
        return true
    }

    /**
     * A null imageUrl adds 0, and isCategory adds 1 or 0. Each step multiplies the running total
     * by 31 first, so the order of the fields changes the result.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (if (isCategory) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "WikiSearchResultItem(id=$id, title=$title, imageUrl=$imageUrl, isCategory=$isCategory)"
    }

    /**
     * The row type is always ARTICLE, even when isCategory is true, and it does not go through
     * ItemTypeResolver.
     */
    override val itemType
        get() = ItemType.ARTICLE
    override val adapterId
        get() = hashCode()
}
