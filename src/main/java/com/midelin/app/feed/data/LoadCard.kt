/*
 * Loading placeholder item; every instance is equal and shares one fixed adapter id.
 */
package com.midelin.app.feed.data

import com.cydanix.commons.recycler.adapter.AdapterItem

class LoadCard : AdapterItem {

    override fun getAdapterId() = hashCode()

    override fun equals(other: Any?) = other is LoadCard

    override fun hashCode() = 1909732662

}
