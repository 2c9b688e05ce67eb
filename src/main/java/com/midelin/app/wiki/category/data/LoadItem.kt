/*
 * Adapter row marking a load in progress.
 */
package com.midelin.app.wiki.category.data

import com.cydanix.commons.recycler.adapter.AdapterItem

data class LoadItem(val position: Int) : AdapterItem {
    /**
     * The id ignores position, so every LoadItem shares one id.
     */
    override fun getAdapterId() = javaClass.name.hashCode()
}
