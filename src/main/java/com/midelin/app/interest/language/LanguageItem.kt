/*
 * A language list row: its name and whether it is selected.
 */
package com.midelin.app.interest.language

import com.cydanix.commons.recycler.adapter.AdapterItem

data class LanguageItem(val name: String, val isSelected: Boolean) : AdapterItem {

    override fun getAdapterId(): Int = hashCode()
}
