/*
 * Ad card combining content, colors and the ad object; its adapter id is the data-class hash over
 * all three.
 */
package app.feed.card2

import com.midelin.app.ad.feed.FeedAd
import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem

data class FeedAdCard(val adContent: AdContent, val adColors: AdColors, val ad: FeedAd)
    : ListItem {
    override val adapterId: Int get() = hashCode()
    override val itemType: ItemType get() = ItemTypeResolver.resolve(this)
}
