package feed

import android.content.Context
import app.list.ContentState
import app.list.GenericItem
import discussion.theme.DiscussionTheme
import res.DrawableIds
import res.StringIds

class StateItemFactory(private val context: Context) {
    fun createTaggedItem(
        isFullscreen: Boolean,
        tag: String,
        theme: DiscussionTheme,
    ): GenericItem {
        // The tag is inserted into the message text. The type NO_ITEMS is what NoItemsDelegate
        // matches to add its button.
        return GenericItem(
            label = context.getString(StringIds.tagNoItemsTitle),
            content = context.getString(StringIds.tagNoItemsMessage, tag),
            isFullscreen = isFullscreen,
            type = ContentState.NO_ITEMS,
            textColor = theme.mainTextColor,
            buttonBackgroundColor = theme.accentBackgroundColor,
            buttonTextColor = theme.mainTextColor,
        )
    }

    /**
     * This reuses loadingErrorText as content and sets no label.
     */
    fun createEmptyTextItem(): GenericItem =
        GenericItem(
            content = context.getString(StringIds.loadingErrorText),
        )

    /**
     * No type is set, so GenericItem's default type applies.
     */
    fun createGenericErrorItem(): GenericItem =
        GenericItem(
            drawableId = DrawableIds.genericErrorIcon,
            label = context.getString(StringIds.genericErrorTitle),
            content = context.getString(StringIds.genericErrorMessage),
        )

    fun createEmptyStateItem(): GenericItem {
        return GenericItem(
            label = context.getString(StringIds.emptyStateTitle),
            content = context.getString(StringIds.emptyStateMessage),
        )
    }

    fun createLoadingErrorItem(theme: DiscussionTheme): GenericItem =
        GenericItem(
            drawableId = DrawableIds.loadingErrorIcon,
            label = context.getString(StringIds.loadingErrorText),
            type = ContentState.LOADING_ERROR,
            drawableTint = theme.mainTextColor,
            textColor = theme.mainTextColor,
            buttonBackgroundColor = theme.accentBackgroundColor,
            buttonTextColor = theme.accentTextColor,
        )

    /**
     * No button colours are set, unlike the other themed items.
     */
    fun createNoConnectionItem(theme: DiscussionTheme) =
        GenericItem(
            drawableId = DrawableIds.noConnectionIcon,
            label = context.getString(StringIds.noConnectionTitle),
            content = context.getString(StringIds.noConnectionMessage),
            type = ContentState.NO_CONNECTION,
            drawableTint = theme.mainTextColor,
            textColor = theme.mainTextColor,
        )
}
