package app.emptystate

import android.content.Context
import app.list.GenericItem
import com.midelin.app.R

class EmptyStateFactory(private val context: Context) {
    /**
     * The query text fills the global_search_empty_state format string. Only this state is not
     * fullscreen and caps its lines.
     */
    fun createSearchEmptyState(text: String) =
            GenericItem(
                    drawableId = R.drawable.ic_search_circle_24x,
                    content = context.getString(R.string.global_search_empty_state, text),
                    isFullscreen = false,
                    maxLines = 4
            )

    /**
     * Takes no query text and keeps GenericItem's default layout, as the bookmarks zero state
     * does.
     */
    fun createSearchZeroState() =
            GenericItem(
                    drawableId = R.drawable.ic_search_circle_24x,
                    content = context.getString(R.string.global_search_zero_state)
            )

    fun createBookmarksZeroState() =
            GenericItem(
                    drawableId = R.drawable.ic_bookmark_circle_x24,
                    content = context.getString(R.string.bookmarks_zero_state)
            )
}
