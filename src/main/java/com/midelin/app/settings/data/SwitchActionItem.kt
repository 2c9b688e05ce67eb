/*
 * Toggle row whose id hashes title, type and isChecked, so flipping the switch changes the id.
 */
package com.midelin.app.settings.data

import com.midelin.app.settings.SwitchActionType
import com.cydanix.commons.recycler.adapter.AdapterItem

data class SwitchActionItem(val title: String, val type: SwitchActionType, val isChecked: Boolean) : AdapterItem {
    override fun getAdapterId() = hashCode()
}
