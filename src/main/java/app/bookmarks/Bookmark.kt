/*
 * Sealed base for saved bookmarks, each with a url and save date.
 */
package app.bookmarks

import com.cydanix.discussions.data.WikiDate

sealed class Bookmark(
    open val url: String,
    open val saveDate: WikiDate
)
