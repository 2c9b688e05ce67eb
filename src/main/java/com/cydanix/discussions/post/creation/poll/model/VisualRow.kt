/*
 * Immutable adapter item pairing two Answer values in one numbered row, with edit and focus flags.
 */
package com.cydanix.discussions.post.creation.poll.model

import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.discussions.post.creation.poll.Answer

data class VisualRow(
        val leftOption: Answer,
        val rightOption: Answer,
        val rowNumber: Int,
        val singleRow: Boolean,
        val isInEditMode: Boolean,
        val requestFocus: Boolean = false
) : AdapterItem {
    /**
     * Data-class hashCode covers every constructor field, so equal rows share an id and a changed
     * field normally gives another.
     */
    override fun getAdapterId(): Int = hashCode()
}
