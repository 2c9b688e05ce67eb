/*
 * Language interrupt row whose adapter id is the data-class hashCode of index.
 */
package com.midelin.app.feed.interrupter.language

import com.cydanix.commons.recycler.adapter.AdapterItem

data class LanguageItem(val index: Int) : AdapterItem {
    override fun getAdapterId(): Int = hashCode()
}
