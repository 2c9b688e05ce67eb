/*
 * Turns each parsed feed DTO into one card type for the recycler adapter, chosen by its kind
 * string. mapToAdapterItem hands off to a private builder for each kind. Builders for kinds that
 * need particular fields return null when those fields are absent, and any exception is logged and
 * also yields null, so callers such as FeedDTOConverter drop the item. Every builder uses toTags
 * and most use toVideo, and ignoreTags is passed through to empty the tag list.
 */
package com.midelin.app.api.feed

import com.midelin.app.api.tags.TagDtoConverter
import com.midelin.app.feed.data.Browser
import com.midelin.app.feed.data.CuratedCard
import com.midelin.app.feed.data.Image
import com.midelin.app.feed.data.InstagramCard
import com.midelin.app.feed.data.JwVideo
import com.midelin.app.feed.data.OriginalCard
import com.midelin.app.feed.data.Tag
import com.midelin.app.feed.data.TweetCard
import com.midelin.app.feed.data.Video
import com.midelin.app.feed.data.Youtube
import com.midelin.app.feed.data.additional.FactoidCard
import com.midelin.app.feed.data.additional.QuoteCard
import com.midelin.app.feed.data.additional.SingleStatementCard
import com.midelin.app.logger.ErrorLogger
import com.cydanix.commons.extensions.EMPTY
import com.cydanix.commons.recycler.adapter.AdapterItem
import javax.inject.Inject

open class FeedItemMapper @Inject constructor(
        private val tagDtoConverter: TagDtoConverter,
        private val errorLogger: ErrorLogger,
        private val profileUrlConverter: ProfileUrlConverter
) {
    /**
     * Returns null both when a builder rejects the item and when mapping throws, and the exception
     * goes to errorLogger first. ignoreTags defaults to false, so tags are converted unless a
     * caller opts out.
     */
    fun mapToAdapterItem(item: FeedItemDTO, ignoreTags: Boolean = false): AdapterItem? =
            try {
                item.run {
                    // Both fandom kinds build an OriginalCard. Any kind not listed, including a
                    // null one, falls through to a CuratedCard, so unknown kinds still display.
                    when (kind) {
                        "post/fandom" -> toFandomArticle(item, ignoreTags)
                        "post/fandom/video" -> toFandomArticle(item, ignoreTags)
                        "post/quote" -> toQuote(item, ignoreTags)
                        "post/social/instagram" -> toInstagram(item, ignoreTags)
                        "post/social/tweet" -> toTweet(item, ignoreTags)
                        "post/factoid" -> toFactoid(item, ignoreTags)
                        "post/single-statement" -> toSingleStatement(item, ignoreTags)
                        else -> toCuratedItem(item, ignoreTags)
                    }
                }

            } catch (e: Exception) {
                errorLogger.log(e)
                null
            }

    /**
     * Only this builder rewrites attributionUrl through ProfileUrlConverter, and it replaces a
     * null supportingText with an empty string.
     */
    private fun toFandomArticle(item: FeedItemDTO, ignoreTags: Boolean = false) = OriginalCard(
            item.id,
            item.headline,
            item.supportingText ?: String.EMPTY,
            item.attribution_2,
            profileUrlConverter.convert(item.attributionUrl),
            item.sourceUrl,
            item.fandomUrl,
            item.image?.url,
            toVideo(item.video, item.headline, item.id, item.fandomUrl),
            toTags(item.tags, ignoreTags),
            item.publishAt,
            item.themeId
    )

    /**
     * Fallback card: unlike OriginalCard it keeps supportingText as given and carries no
     * attribution url.
     */
    private fun toCuratedItem(item: FeedItemDTO, ignoreTags: Boolean = false) = CuratedCard(
            item.id,
            item.headline,
            item.supportingText,
            item.attribution_2,
            item.sourceUrl,
            item.fandomUrl,
            item.image?.url,
            toVideo(item.video, item.headline, item.id, item.fandomUrl),
            toTags(item.tags, ignoreTags),
            item.publishAt,
            item.themeId
    )

    /**
     * An Instagram post without an image url yields null and is dropped; the image keeps its width
     * and height.
     */
    private fun toInstagram(item: FeedItemDTO, ignoreTags: Boolean = false) =
            if (item.image?.url != null) {
                InstagramCard(
                        item.id,
                        item.supportingText.orEmpty(),
                        item.sourceUrl,
                        item.fandomUrl,
                        item.attribution_2,
                        item.attributionUrl,
                        Image(item.image.url, item.image.width, item.image.height),
                        toVideo(item.video, item.headline, item.id, item.fandomUrl),
                        item.publishAt,
                        toTags(item.tags, ignoreTags),
                        item.themeId)
            } else null

    private fun toTweet(item: FeedItemDTO, ignoreTags: Boolean = false): TweetCard? {
        // A tweet needs non-empty text, so a null or empty supportingText gives null; the image is
        // optional.
        return if (item.supportingText.isNullOrEmpty().not()) {
            val image = if (item.image?.url != null) {
                Image(item.image.url, item.image.width, item.image.height)
            } else null
            TweetCard(
                    item.id,
                    item.supportingText!!,
                    item.attribution_2,
                    item.attributionUrl,
                    item.sourceUrl,
                    item.fandomUrl,
                    image,
                    toVideo(item.video, item.headline, item.id, item.fandomUrl),
                    toTags(item.tags, ignoreTags),
                    item.publishAt,
                    item.themeId)

        } else null
    }

    /**
     * Both stat and factSummary must be present, otherwise the factoid is dropped; the image is
     * passed as a bare url.
     */
    private fun toFactoid(item: FeedItemDTO, ignoreTags: Boolean = false): FactoidCard? {
        val stat = item.additionalContentFields?.stat
        val factSummary = item.additionalContentFields?.factSummary
        return if (stat != null && factSummary != null) {
            FactoidCard(
                    id = item.id,
                    factSummary = factSummary,
                    stat = stat,
                    attribution = item.attribution_2,
                    attributionUrl = item.attributionUrl,
                    sourceUrl = item.sourceUrl,
                    url = item.fandomUrl,
                    image = item.image?.url,
                    tags = toTags(item.tags, ignoreTags),
                    date = item.publishAt,
                    themeId = item.themeId)
        } else null
    }

    /**
     * Needs both singleStatement and context from additionalContentFields; missing either returns
     * null.
     */
    private fun toSingleStatement(item: FeedItemDTO, ignoreTags: Boolean = false): SingleStatementCard? {
        val singleStatement = item.additionalContentFields?.singleStatement
        val context = item.additionalContentFields?.context
        return if (singleStatement != null && context != null) {
            SingleStatementCard(
                    id = item.id,
                    singleStatement = singleStatement,
                    context = context,
                    attribution = item.attribution_2,
                    attributionUrl = item.attributionUrl,
                    sourceUrl = item.sourceUrl,
                    url = item.fandomUrl,
                    image = item.image?.url,
                    tags = toTags(item.tags, ignoreTags),
                    date = item.publishAt,
                    themeId = item.themeId)
        } else null
    }

    /**
     * Same rule as single statements: quote and context are both required, otherwise null.
     */
    private fun toQuote(item: FeedItemDTO, ignoreTags: Boolean = false): QuoteCard? {
        val quote = item.additionalContentFields?.quote
        val context = item.additionalContentFields?.context
        return if (quote != null && context != null) {
            QuoteCard(
                    id = item.id,
                    quote = quote,
                    context = context,
                    attribution = item.attribution_2,
                    attributionUrl = item.attributionUrl,
                    sourceUrl = item.sourceUrl,
                    url = item.fandomUrl,
                    image = item.image?.url,
                    tags = toTags(item.tags, ignoreTags),
                    date = item.publishAt,
                    themeId = item.themeId)
        } else null
    }


    /**
     * Open and protected so a subclass can change tag handling. With ignoreTags set, the list is
     * empty and tagsDto is never read. Otherwise the converter gets the raw list, possibly null,
     * and a predicate that is true only for tags with a non-empty topicSlug.
     */
    protected open fun toTags(tagsDto: List<TagDTO>?, ignoreTags: Boolean): List<Tag> =
            if (ignoreTags) {
                listOf()
            } else {
                tagDtoConverter.convertToFollowedTags(
                        tagsDto,
                        { !it.topicSlug.isNullOrEmpty() }
                )
            }

    /**
     * Branches are checked in order: a youtube or jwplayer provider only wins when an id is
     * present, and otherwise any video with a url becomes a Browser link. Example: provider
     * youtube with a null id and a url set gives a Browser, and no url at all gives null. Only
     * JwVideo also carries the post id and url.
     */
    private fun toVideo(videoDTO: VideoDTO?, title: String, postId: String, postUrl: String): Video? =
            when {
                videoDTO == null -> null
                videoDTO.provider == "youtube" && videoDTO.id != null -> Youtube(videoDTO.id, videoDTO.url, title)
                videoDTO.provider == "jwplayer" && videoDTO.id != null -> JwVideo(videoDTO.id, videoDTO.url, title, postId, postUrl)
                videoDTO.url != null -> Browser(videoDTO.url)
                else -> null
            }

}
