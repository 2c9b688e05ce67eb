/*
 * Adapter row for a theme mode; equal modes share one id.
 */
package com.midelin.app.settings.data

import com.cydanix.commons.recycler.adapter.AdapterItem

data class ApplicationThemeItem(val mode: String) : AdapterItem {
    override fun getAdapterId() = hashCode()
}
