/*
 * Builds a FandomFeed from raw parsed-JSON maps: Moshi reads each map as a FeedItemDTO, and
 * FeedItemMapper turns it into an adapter item. Entries that fail parsing, lack a type or map to
 * null are dropped.
 */
package com.midelin.app.api.feed

import com.midelin.app.feed.data.FandomFeed
import com.squareup.moshi.JsonAdapter
import com.cydanix.commons.recycler.adapter.AdapterItem
import javax.inject.Inject

open class FeedDTOConverter @Inject constructor(
        private val feedItemMapper: FeedItemMapper,
        private val adapter: JsonAdapter<FeedItemDTO>
) {

    fun convert(feed: List<Map<String, *>>): FandomFeed {
        return feed
                .map { item ->
                    try {
                        adapter.fromJsonValue(item)
                    } catch (e: java.lang.Exception) {
                        // One malformed entry is skipped instead of failing the whole feed.
                        null
                    }
                }
                .filterNotNull()
                .filter { it.type != null }
                .mapNotNull<FeedItemDTO, AdapterItem> {
                    feedItemMapper.mapToAdapterItem(it)
                }
                .toList()
                .run { FandomFeed(this) }
    }
}
