package app.feed.card2

import ads.customtemplate.CustomTemplateAd
import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem

data class UapAdCard(val uapAd: CustomTemplateAd) : ListItem {

    /**
     * The id follows the ad's hash, so equal ads share an adapter id.
     */
    override fun getAdapterId(): Int {
        return hashCode()
    }

    override fun getItemType(): ItemType {
        return ItemTypeResolver.resolve(this)
    }
}
