/*
 * Defines one shared Bookmark instance built from fixed default values.
 */
package app.bookmarks

import app.ui.extensions.empty
import com.cydanix.discussions.data.WikiDate

object EmptyBookmark : Bookmark(url = String.empty, saveDate = WikiDate(0L))
