/*
 * Adapter item holding two error flags, with its id being the data-class hash of both flags.
 */
package com.midelin.app.feed.data

import com.cydanix.commons.recycler.adapter.AdapterItem

data class ErrorCard(val isInitError: Boolean,
                     val isNoConnectionError: Boolean) : AdapterItem {

    override fun getAdapterId() = hashCode()

}
