/*
 * Decodes raw JSON maps into feed DTOs with Moshi and maps them to cards, dropping entries that
 * fail to decode, decode to null, have a null type or that mapItem rejects; survivors keep their
 * order in a FandomFeed.
 */
package app.feed2

import app.feed.card2.FandomFeed
import com.midelin.app.api.feed.FeedItemDTO
import com.squareup.moshi.JsonAdapter

open class FeedListMapper(
    private val feedItemMapper: FeedItemMapper,
    private val adapter: JsonAdapter<FeedItemDTO>) {

    fun mapFeed(feed: List<Map<String, Any>>) = feed
            .mapNotNull { itemJson -> try {
                adapter.fromJsonValue(itemJson)
            } catch (exception: Exception) {
                null
            }  }
            .filter { feedItem -> feedItem.type != null }
            .mapNotNull { feedItemDTO -> feedItemMapper.mapItem(feedItemDTO) }.let { FandomFeed(it) }
}
