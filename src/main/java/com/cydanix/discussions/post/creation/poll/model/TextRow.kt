/*
 * Immutable adapter item for one text row, holding its position, text, edit and focus flags.
 */
package com.cydanix.discussions.post.creation.poll.model

import com.cydanix.commons.recycler.adapter.AdapterItem

data class TextRow(val position: Int,
                   val text: String,
                   val hasDeleteAction: Boolean,
                   val isInEditMode: Boolean,
                   val requestFocus: Boolean = false
) : AdapterItem {
    /**
     * Data-class hashCode covers all five fields, so equal rows share an id.
     */
    override fun getAdapterId(): Int = hashCode()
}
