/*
 * A bookmark for a news-and-stories card; its adapter id is the data-class hash of url, saveDate
 * and originalCard.
 */
package com.midelin.app.bookmark

import com.midelin.app.feed.data.OriginalCard
import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.discussions.data.WikiDate

data class NewsAndStoriesBookmark(
    override val url: String,
    override val saveDate: WikiDate,
    val originalCard: OriginalCard
) : Bookmark(url, saveDate), AdapterItem {
    override fun getAdapterId(): Int = hashCode()
}
