/*
 * Builds the GenericItem placeholders for discussion screens. These cover the tag search zero
 * state, empty result, no match and error, plus offline and loading-error items. Strings come from
 * the injected commons Context and colors from the caller's DiscussionTheme. The NO_ITEMS,
 * NO_CONNECTION and LOADING_ERROR types let actions pick items out, as NoItemsAction does for
 * NO_ITEMS. The tag search items leave type at its default.
 */
package com.cydanix.discussions.adapter

import android.content.Context
import com.cydanix.commons.di.qualifier.ForCommonsLib
import com.cydanix.commons.recycler.adapter.GenericItem
import com.cydanix.commons.recycler.adapter.GenericItemType
import com.cydanix.discussions.R
import com.cydanix.discussions.theme.DiscussionTheme
import javax.inject.Inject

class GenericItemFactory @Inject constructor(
        @ForCommonsLib private val context: Context
) {

    /**
     * Shown before any search: an entry label and an explanation, with no icon or type.
     */
    fun articleTagsZeroState(): GenericItem {
        return GenericItem(
            title = context.getString(R.string.tags_search_entry_label),
            content = context.getString(R.string.tags_explanation_content)
        )
    }

    /**
     * Empty tag result; fullscreen is passed through, and tagName is formatted into the
     * no-tagged-posts text.
     */
    fun articleTagsEmptyState(
            fullscreen: Boolean,
            tagName: String,
            theme: DiscussionTheme
    ): GenericItem {
        return GenericItem(
                title = context.getString(R.string.nothing_here_yet),
                content = context.getString(R.string.no_tagged_posts, tagName),
                fullscreen = fullscreen,
                type = GenericItemType.NO_ITEMS,
                backgroundColor = theme.accentBackgroundColor,
                warningColor = theme.mainTextColor,
                actionColor = theme.mainTextColor
        )
    }

    fun articleTagsSearchNotFound(): GenericItem {
        return GenericItem(
            icon = R.drawable.ic_search_circle_24x,
            title = context.getString(R.string.tags_search_no_result_label),
            content = context.getString(R.string.tags_search_no_result_content)
        )
    }

    /**
     * Only content is set, reusing the loading error string as the text.
     */
    fun articleTagsSearchError(): GenericItem {
        return GenericItem(
            content = context.getString(R.string.loading_error)
        )
    }

    /**
     * Offline state; its action and action text colors come from the theme's main text color.
     */
    fun noConnectionError(theme: DiscussionTheme): GenericItem {
        return GenericItem(
                icon = R.drawable.no_connection,
                title = context.getString(R.string.device_offline),
                content = context.getString(R.string.connection_check),
                type = GenericItemType.NO_CONNECTION,
                actionTextColor = theme.mainTextColor,
                actionColor = theme.mainTextColor
        )
    }

    /**
     * Uses the error string as title rather than content, and colors its warning with the theme's
     * accent text color.
     */
    fun loadingError(theme: DiscussionTheme): GenericItem {
        return GenericItem(
                icon = R.drawable.ic_warning,
                title = context.getString(R.string.loading_error),
                type = GenericItemType.LOADING_ERROR,
                actionTextColor = theme.mainTextColor,
                actionColor = theme.mainTextColor,
                backgroundColor = theme.accentBackgroundColor,
                warningColor = theme.accentTextColor
        )
    }
}
