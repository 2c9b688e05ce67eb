/*
 * Contract for list rows that can ask to delete their item.
 */
package com.midelin.app.bookmark

interface RemovableViewHolder {
    fun remove()
}
