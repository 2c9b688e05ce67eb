/*
 * Adapter item pairing ad content and colors with its FeedAd, with its id being the data-class
 * hash of all three.
 */
package com.midelin.app.feed.data

import com.midelin.app.ad.feed.FeedAd
import com.cydanix.commons.recycler.adapter.AdapterItem

data class FeedAdCard(val adContent: AdContent, val adColors: AdColors, val ad: FeedAd) : AdapterItem {

    override fun getAdapterId() = hashCode()

}
