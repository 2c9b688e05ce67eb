/*
 * Summary block of interest view models plus their total count, shown as one search item typed
 * FANDOM.
 */
package com.midelin.app.search.domain

import app.list.ItemType
import app.search3.SearchItem2
import com.squareup.moshi.Json
import interests.model.InterestViewModel

data class SummaryResultInterests(
    @Json(name = "interests") val interests: List<InterestViewModel>,
    @Json(name = "totalCount") val totalCount: Long
) : SearchItem2 {
    /**
     * The id follows the hashCode of the whole list and count.
     */
    override val adapterId: Int
        get() = hashCode()

    override val itemType: ItemType
        get() = ItemType.FANDOM
}
