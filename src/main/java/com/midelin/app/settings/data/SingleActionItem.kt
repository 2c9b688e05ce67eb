/*
 * Titled adapter row carrying a SingleAction; its id is the hash of title and action.
 */
package com.midelin.app.settings.data

import com.midelin.app.settings.SingleAction
import com.cydanix.commons.recycler.adapter.AdapterItem

data class SingleActionItem(val title: String, val action: SingleAction) : AdapterItem {
    override fun getAdapterId() = hashCode()
}
