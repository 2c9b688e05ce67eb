/*
 * Wraps a UapAd so it can sit in the feed adapter list.
 */
package com.midelin.app.feed.data

import com.midelin.app.ad.uap.UapAd
import com.cydanix.commons.recycler.adapter.AdapterItem

data class UapAdCard(
    val uapAd: UapAd
) : AdapterItem {

    override fun getAdapterId() = hashCode()

}
