/*
 * Placeholder adapter row identified only by its position index.
 */
package com.midelin.app.profile.model

import com.cydanix.commons.recycler.adapter.AdapterItem

data class InterestPlaceholderItem(val index: Int) : AdapterItem {
    /**
     * The data class hashCode depends only on index, so each position keeps a stable id.
     */
    override fun getAdapterId(): Int {
        return hashCode()
    }
}
