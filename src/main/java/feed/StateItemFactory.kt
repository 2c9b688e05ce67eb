/*
 * Builds GenericItem descriptions for empty, error and offline states, resolving labels and
 * messages from string resources through the held Context. Only the tagged, loading-error and
 * no-connection items set a ContentState type and take their colours from a DiscussionTheme. The
 * other three items leave type and colours at GenericItem's defaults.
 */
package feed

import android.content.Context
import app.list.ContentState
import app.list.GenericItem
import discussion.theme.DiscussionTheme
import com.midelin.app.R

class StateItemFactory(private val context: Context) {
    /**
     * The tag fills the message string's format argument. NO_ITEMS is the type that
     * NoItemsDelegate matches, and the button colours come from the theme's accent colours.
     */
    fun createTaggedItem(
        isFullscreen: Boolean,
        tag: String,
        theme: DiscussionTheme,
    ): GenericItem {
        return GenericItem(
            label = context.getString(R.string.tag_no_items_title),
            content = context.getString(R.string.tag_no_items_message, tag),
            isFullscreen = isFullscreen,
            type = ContentState.NO_ITEMS,
            textColor = theme.mainTextColor,
            buttonBackgroundColor = theme.accentBackgroundColor,
            buttonTextColor = theme.accentTextColor,
        )
    }

    /**
     * Sets only content, using the loading-error string, with no label, icon or type.
     */
    fun createEmptyTextItem(): GenericItem =
        GenericItem(
            content = context.getString(R.string.loading_error),
        )

    /**
     * Carries a warning icon, but no type and no theme colours.
     */
    fun createGenericErrorItem(): GenericItem =
        GenericItem(
            drawableId = R.drawable.ic_warning,
            label = context.getString(R.string.generic_error),
            content = context.getString(R.string.generic_error_message),
        )

    fun createEmptyStateItem(): GenericItem {
        return GenericItem(
            label = context.getString(R.string.empty_state_title),
            content = context.getString(R.string.empty_state_message),
        )
    }

    /**
     * Uses the theme's main text colour for both the icon tint and the text; it sets a label but
     * no content.
     */
    fun createLoadingErrorItem(theme: DiscussionTheme): GenericItem =
        GenericItem(
            drawableId = R.drawable.ic_warning,
            label = context.getString(R.string.loading_error),
            type = ContentState.LOADING_ERROR,
            drawableTint = theme.mainTextColor,
            textColor = theme.mainTextColor,
            buttonBackgroundColor = theme.accentBackgroundColor,
            buttonTextColor = theme.accentTextColor,
        )

    /**
     * Unlike the loading-error item, it sets no button colours, and its content comes from the
     * no-connection message string.
     */
    fun createNoConnectionItem(theme: DiscussionTheme) =
        GenericItem(
            drawableId = R.drawable.no_connection,
            label = context.getString(R.string.no_connection),
            content = context.getString(R.string.no_connection_message),
            type = ContentState.NO_CONNECTION,
            drawableTint = theme.mainTextColor,
            textColor = theme.mainTextColor,
        )
}
