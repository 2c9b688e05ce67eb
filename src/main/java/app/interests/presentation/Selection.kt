/*
 * Pairs an id with whether it is selected; the default has an empty id and is unselected.
 */
package app.interests.presentation

import app.ui.extensions.empty

data class Selection(val id: String, val isSelected: Boolean) {
    companion object {
        fun createDefault() = Selection(String.empty, false)
    }
}
