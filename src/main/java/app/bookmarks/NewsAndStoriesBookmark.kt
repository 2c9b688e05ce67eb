/*
 * Wraps a bookmark's url and save date together with an OriginalCard so that it can appear as a
 * list item. Equality and hashing both cover all three fields. adapterId reuses hashCode, so any
 * two equal bookmarks report the same id. itemType is not stored; each read asks ItemTypeResolver.
 */
package app.bookmarks

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem
import com.midelin.app.feed.data.OriginalCard
import com.cydanix.discussions.data.WikiDate

class NewsAndStoriesBookmark(
        override val url: String,
        override val saveDate: WikiDate,
        val originalCard: OriginalCard
) : Bookmark(url, saveDate), ListItem {

    override val adapterId get() = hashCode()

    override val itemType: ItemType
        get() = ItemTypeResolver.resolve(this)

    val originalCardValue get() = originalCard

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewsAndStoriesBookmark) return false

        if (url != other.url) return false
        if (saveDate != other.saveDate) return false
        if (originalCard != other.originalCard) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        // Fields are folded in by multiplying by 31, so their order matters. Keep this list in
        // step with equals.
        result = 31 * result + saveDate.hashCode()
        result = 31 * result + originalCard.hashCode()
        return result
    }

    override fun toString(): String {
        return "NewsAndStoriesBookmark(url=$url, saveDate=$saveDate, originalCard=$originalCard)"
    }
}
