package app.feed.card2

import app.ads3.BaseAd
import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem

data class FeedAdCard(val adContent: AdContent, val adColors: AdColors, val ad: BaseAd)
    : ListItem {
    /**
     * The id derives from all three fields, including the ad's own hashCode.
     */
    override fun getAdapterId(): Int = hashCode()
    override fun getItemType(): ItemType = ItemTypeResolver.resolve(this)
}
