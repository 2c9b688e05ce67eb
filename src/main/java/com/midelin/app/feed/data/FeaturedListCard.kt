/*
 * Adapter item grouping nested items; creationTime is part of the hash, so identical lists created
 * at different times get different ids.
 */
package com.midelin.app.feed.data

import com.cydanix.commons.recycler.adapter.AdapterItem

data class FeaturedListCard(val items: List<AdapterItem>,
                            val creationTime: Long) : AdapterItem {

    override fun getAdapterId() = hashCode()

}
