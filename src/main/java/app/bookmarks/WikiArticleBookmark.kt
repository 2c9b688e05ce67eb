/*
 * Wraps a bookmark's url and save date together with an ArticleInfo so that it can appear as a
 * list item. Equality and hashing both cover all three fields. adapterId reuses hashCode, so any
 * two equal bookmarks report the same id. itemType is recomputed by ItemTypeResolver on every
 * read.
 */
package app.bookmarks

import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem
import com.midelin.app.api.articleinfo.ArticleInfo
import com.cydanix.discussions.data.WikiDate

class WikiArticleBookmark(
        override val url: String,
        override val saveDate: WikiDate,
        val articleInfo: ArticleInfo
) : Bookmark(url, saveDate), ListItem {

    override val adapterId get() = hashCode()

    override val itemType: ItemType
        get() = ItemTypeResolver.resolve(this)

    val articleInfoValue get() = articleInfo

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WikiArticleBookmark) return false

        if (url != other.url) return false
        if (saveDate != other.saveDate) return false
        if (articleInfo != other.articleInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        // Each field is folded in by multiplying by 31, so order matters. Keep this list matching
        // equals.
        result = 31 * result + saveDate.hashCode()
        result = 31 * result + articleInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "WikiArticleBookmark(url=$url, saveDate=$saveDate, articleInfo=$articleInfo)"
    }
}
