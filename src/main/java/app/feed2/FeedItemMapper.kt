/*
 * Turns feed item DTOs into typed feed cards, choosing the card class from the item's kind string.
 * mapItem is the entry point: it dispatches to one private builder per kind, and the builders
 * share mapTags for tags and mapVideo for attached video. Builders return null when fields their
 * card needs are absent, and mapItem also returns null after logging when a builder throws.
 */
package app.feed2

import app.feed.card2.CuratedCard
import app.feed.card2.Image
import app.feed.card2.InstagramCard
import app.feed.card2.TweetCard
import app.feed.card3.FactoidCard
import app.feed.card3.QuoteCard
import app.feed.card3.SingleStatementCard
import app.feed.tags.TagFilter
import app.list.ListItem
import app.ui.extensions.empty
import callback.ErrorCallback
import com.midelin.app.api.feed.FeedItemDTO
import com.midelin.app.api.feed.TagDTO
import com.midelin.app.api.feed.VideoDTO
import com.midelin.app.feed.data.Browser
import com.midelin.app.feed.data.JwVideo
import com.midelin.app.feed.data.OriginalCard
import com.midelin.app.feed.data.Tag
import com.midelin.app.feed.data.Video
import com.midelin.app.feed.data.Youtube

open class FeedItemMapper(
    private val tagDtoConverter: TagFilter,
    private val errorLogger: ErrorCallback,
    private val profileUrlConverter: ProfileUrlConverter,
) {

    /**
     * ignoreTags is passed to every builder; when true each card gets an empty tag list instead of
     * filtered tags.
     */
    fun mapItem(item: FeedItemDTO, ignoreTags: Boolean = false): ListItem? {
        return try {
            // Both "post/fandom/video" and "post/fandom" produce an OriginalCard, and any
            // unrecognised kind falls back to a CuratedCard rather than being dropped.
            when (item.kind) {
                "post/factoid" -> mapFactoid(item, ignoreTags)
                "post/single-statement" -> mapSingleStatement(item, ignoreTags)
                "post/fandom/video" -> mapOriginalCard(item, ignoreTags)
                "post/social/tweet" -> mapTweet(item, ignoreTags)
                "post/quote" -> mapQuote(item, ignoreTags)
                "post/fandom" -> mapOriginalCard(item, ignoreTags)
                "post/social/instagram" -> mapInstagram(item, ignoreTags)
                else -> mapDefault(item, ignoreTags)
            }
        } catch (exception:Exception) {
            // An exception thrown while building a card is reported to the error callback and the
            // item becomes null, so one malformed item does not abort mapping of the rest.
            errorLogger.onError(exception)
            null
        }
    }

    /**
     * Generic card used for unknown kinds; it never returns null, and image and video stay null
     * when the item lacks them.
     */
    private fun mapDefault(item: FeedItemDTO, ignoreTags: Boolean): CuratedCard {
        return CuratedCard(
            item.id,
            item.headline,
            item.supportingText,
            item.attributionText,
            item.sourceUrl,
            item.fandomUrl,
            item.image?.url,
            item.video?.let { mapVideo(item.video, item.headline, item.id, item.fandomUrl) },
            tags = mapTags(item.tags, ignoreTags),
            date = item.publishAt,
            themeId = item.themeId
        )
    }

    private fun mapFactoid(item: FeedItemDTO, ignoreTags: Boolean): FactoidCard? {
        val stat = item.additionalContentFields?.stat
        val factoid = item.additionalContentFields?.factSummary
        // A factoid needs both the stat and the fact summary; if either is missing, for example a
        // stat with no summary, no card is produced.
        return if (stat == null || factoid == null) null else {
            FactoidCard(
                item.id,
                factoid,
                stat,
                item.attributionText,
                item.attributionUrl,
                item.sourceUrl,
                item.fandomUrl,
                item.image?.url,
                tags = mapTags(item.tags, ignoreTags),
                date = item.publishAt,
                themeId = item.themeId
            )
        }
    }


    /**
     * Shared by both fandom kinds; a missing supporting text becomes an empty string and the
     * attribution URL goes through the profile URL converter before being stored.
     */
    private fun mapOriginalCard(item: FeedItemDTO, ignoreTags: Boolean): OriginalCard {
        return OriginalCard(
            item.id,
            item.headline,
            item.supportingText ?: String.empty,
            item.attributionText,
            profileUrlConverter.convert(item.attributionUrl),
            item.sourceUrl,
            item.fandomUrl,
            item.image?.url,
            item.video?.let { mapVideo(item.video, item.headline, item.id, item.fandomUrl) },
            tags = mapTags(item.tags, ignoreTags),
            date = item.publishAt,
            themeId = item.themeId
        )
    }

    private fun mapInstagram(item: FeedItemDTO, ignoreTags: Boolean): InstagramCard? {
        // An Instagram card is only built when the item has an image URL; width and height are
        // copied from the same image.
        return if (item.image?.url == null) {
            null
        } else {
            InstagramCard(item.id,
                item.supportingText ?: "",
                item.sourceUrl,
                item.fandomUrl,
                item.attributionText,
                item.attributionUrl,
                image = item.image.let { Image(it!!.url, item.image.width, item.image.height) },
                video = item.video?.let { mapVideo(item.video, item.headline, item.id, item.fandomUrl) },
                tags = mapTags(item.tags, ignoreTags),
                date = item.publishAt,
                themeId = item.themeId
            )
        }
    }

    private fun mapQuote(item: FeedItemDTO, ignoreTags: Boolean): QuoteCard? {
        val quote = item.additionalContentFields?.quote
        val context = item.additionalContentFields?.context
        // Quotes are dropped unless both the quote text and its context are present.
        return if (quote == null || context == null) null else {
            QuoteCard(
                item.id, quote, context,
                item.attributionText,
                item.attributionUrl,
                item.sourceUrl,
                item.fandomUrl,
                item.image?.url,
                tags = mapTags(item.tags, ignoreTags),
                date = item.publishAt,
                themeId = item.themeId
            )
        }
    }

    private fun mapSingleStatement(item: FeedItemDTO, ignoreTags: Boolean): SingleStatementCard? {
        val singleStatement = item.additionalContentFields?.singleStatement
        val context = item.additionalContentFields?.context
        // Same rule as quotes: the statement and its context must both be non-null.
        return if (singleStatement == null || context == null) null else {
            SingleStatementCard(item.id, singleStatement, context,
                item.attributionText,
                item.attributionUrl,
                item.sourceUrl,
                item.fandomUrl,
                item.image?.url,
                tags = mapTags(item.tags, ignoreTags),
                date = item.publishAt,
                themeId = item.themeId,
            )
        }
    }

    private fun mapTweet(item: FeedItemDTO, ignoreTags: Boolean): TweetCard? {
        // The supporting text is the tweet body, so both null and "" yield no card; an image is
        // attached only when its URL is non-null.
        return if (item.supportingText == null || item.supportingText!!.isEmpty()) {
            null
        } else {
            TweetCard(item.id, item.supportingText!!,
                item.attributionText,
                item.attributionUrl,
                item.sourceUrl,
                item.fandomUrl,
                image = item.image?.url?.let { Image(item.image!!.url, item.image.width, item.image.height) },
                video = item.video?.let { mapVideo(item.video, item.headline, item.id, item.fandomUrl) },
                tags = mapTags( item.tags, ignoreTags),
                date = item.publishAt,
                themeId = item.themeId)
        }
    }

    /**
     * Open so a subclass can replace tag handling. With ignoreTags this returns an empty list, not
     * null; otherwise the TagFilter gets a predicate accepting only tags whose topicSlug is
     * non-null and non-empty.
     */
    protected open fun mapTags(tagsDto: List<TagDTO>?, ignoreTags: Boolean): List<Tag>? =
        if (ignoreTags) emptyList() else tagDtoConverter.getFilteredTags(tagsDto) { it.topicSlug?.isNotEmpty() == true }

    /**
     * Checks run top to bottom, so a provider match wins over a plain URL: a "youtube" video with
     * an id becomes Youtube, one with no id but a URL falls through to Browser, and one with
     * neither yields null.
     */
    private fun mapVideo(videoDTO: VideoDTO?,
                         title: String,
                         postId: String,
                         postUrl: String): Video? =
            when {
                videoDTO == null -> null
                videoDTO.provider == "youtube" && videoDTO.id != null ->
                    Youtube(videoDTO.id, videoDTO.url, title)
                videoDTO.provider == "jwplayer" && videoDTO.id != null ->
                    JwVideo(videoDTO.id, videoDTO.url, postId, postUrl, title)
                videoDTO.url != null -> Browser(videoDTO.url)
                else -> null
            }
}
