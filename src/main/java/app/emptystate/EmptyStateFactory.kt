package app.emptystate

import android.content.Context
import app.list.GenericItem
import com.midelin.app.R

class EmptyStateFactory(private val context: Context) {
    /**
     * The query text fills the global_search_empty_state format string. Only this state overrides
     * textAlignment.
     */
    fun createSearchEmptyState(text: String) =
            GenericItem(
                    imageId = R.drawable.ic_search_circle_24x,
                    text = context.getString(R.string.global_search_empty_state, text),
                    textAlignment = 4
            )

    /**
     * Takes no query text and keeps GenericItem's default alignment, as the bookmarks zero state
     * does.
     */
    fun createSearchZeroState() =
            GenericItem(
                    imageId = R.drawable.ic_search_circle_24x,
                    text = context.getString(R.string.global_search_zero_state)
            )

    fun createBookmarksZeroState() =
            GenericItem(
                    imageId = R.drawable.ic_bookmark_circle_x24,
                    text = context.getString(R.string.bookmarks_zero_state)
            )
}
