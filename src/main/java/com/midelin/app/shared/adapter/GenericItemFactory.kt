/*
 * Builds the GenericItem placeholders shown when global search or bookmarks have nothing to list.
 * Each pairs a search or bookmark icon with a string resolved from the application context.
 */
package com.midelin.app.shared.adapter

import android.content.Context
import com.midelin.app.R
import com.midelin.core.qualifier.ForApplication
import com.cydanix.commons.recycler.adapter.GenericItem
import javax.inject.Inject

class GenericItemFactory @Inject constructor(
    @ForApplication private val context: Context
) {

    /**
     * Sets only the icon and text, leaving fullscreen and line-limit settings to GenericItem's
     * defaults, unlike the empty state below.
     */
    fun getGlobalSearchZeroState() = GenericItem(
        drawableId = R.drawable.ic_search_circle_24x,
        content = context.getString(R.string.global_search_zero_state)
    )

    /**
     * The query text fills the format argument of global_search_empty_state.
     */
    fun getGlobalSearchEmptyState(text: String) = GenericItem(
        drawableId = R.drawable.ic_search_circle_24x,
        content = context.getString(R.string.global_search_empty_state, text),
        isFullscreen = false,
        maxLines = 4
    )

    /**
     * Uses the bookmark icon instead of the search icon, otherwise built like the search zero
     * state.
     */
    fun getBookmarksZeroState() = GenericItem(
        drawableId = R.drawable.ic_bookmark_circle_x24,
        content = context.getString(R.string.bookmarks_zero_state)
    )
}
