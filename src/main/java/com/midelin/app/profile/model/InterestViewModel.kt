/*
 * Displayable interest that also serves directly as an adapter row.
 */
package com.midelin.app.profile.model

import com.cydanix.commons.recycler.adapter.AdapterItem

data class InterestViewModel(
    val id: String,
    val name: String,
    val color: Int,
    val imageUrl: String
) : AdapterItem {
    /**
     * The hash covers all four fields, so changing name, color or imageUrl gives a new adapter id.
     */
    override fun getAdapterId(): Int {
        return hashCode()
    }
}
