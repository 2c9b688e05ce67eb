package app.list

import androidx.annotation.StringRes

sealed class ActionType {
    /**
     * Shows the button with this text, and only the button takes clicks.
     */
    data class Button(@StringRes val textRes: Int) : ActionType()

    /** No button; the whole item view reacts to clicks. */
    object WholeItem : ActionType()
}
