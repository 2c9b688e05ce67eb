/*
 * Storage record for a bookmark, holding its url, save time, type tag and serialized data. It is
 * compared by value across all four fields, and hashCode and toString are written out by hand.
 */
package app.storage

class BookmarkDbModel(
        val url: String,
        val saveDate: Long,
        val bookmarkType: String,
        val bookmarkData: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookmarkDbModel) return false

        if (url != other.url) return false
        if (saveDate != other.saveDate) return false
        if (bookmarkType != other.bookmarkType) return false
        if (bookmarkData != other.bookmarkData) return false

        return true
    }

    /**
     * Combines the field hashes with factor 31 in declaration order, for example url first and
     * bookmarkData last, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + saveDate.hashCode()
        result = 31 * result + bookmarkType.hashCode()
        result = 31 * result + bookmarkData.hashCode()
        return result
    }

    override fun toString(): String {
        return "BookmarkDbModel(url=$url, saveDate=$saveDate, bookmarkType=$bookmarkType, bookmarkData=$bookmarkData)"
    }

}
