/*
 * Pairs an interest id with its selected flag. ignore() builds the placeholder that the presenter
 * emits for completion events.
 */
package com.midelin.app.management

import com.cydanix.commons.extensions.EMPTY

data class Selection(val id: String, val isSelected: Boolean) {
    companion object {
        fun ignore(): Selection {
            return Selection(String.EMPTY, false)
        }
    }
}
