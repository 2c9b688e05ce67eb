/*
 * Singleton adapter item whose id is fixed, taken from its simple class name's hash.
 */
package com.midelin.app.feed.data

import com.cydanix.commons.recycler.adapter.AdapterItem

object EmptyState : AdapterItem {

    override fun getAdapterId() = EmptyState::class.java.simpleName.hashCode()

}
