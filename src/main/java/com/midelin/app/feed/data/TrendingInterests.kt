/*
 * Feed item listing interests with a creation time; its adapter id is the data-class hash of both.
 */
package com.midelin.app.feed.data

import com.midelin.app.interests.data.Interest
import com.cydanix.commons.recycler.adapter.AdapterItem

data class TrendingInterests(
    val interests: List<Interest>,
    val creationTime: Long
) : AdapterItem {

    override fun getAdapterId() = hashCode()
}
