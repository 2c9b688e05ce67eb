/*
 * Adapter row shown when loading fails.
 */
package com.midelin.app.wiki.category.data

import com.cydanix.commons.recycler.adapter.AdapterItem

data class ErrorItem(val isNoConnectionError: Boolean) : AdapterItem {
    /**
     * The id comes from the single flag, so rows with equal flags share an id.
     */
    override fun getAdapterId() = hashCode()
}
