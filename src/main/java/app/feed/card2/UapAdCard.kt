/*
 * Wraps a custom template ad as a list item, taking its adapter id from the data-class hash and
 * its type from ItemTypeResolver.
 */
package app.feed.card2

import ads.customtemplate.CustomTemplateAd
import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem

data class UapAdCard(val uapAd: CustomTemplateAd) : ListItem {

    override val adapterId: Int get() {
        return hashCode()
    }

    override val itemType: ItemType get() {
        return ItemTypeResolver.resolve(this)
    }
}
