/*
 * Maps topic-feed items with the shared feed mapper, changing only how tags are built.
 */
package com.midelin.app.api.topicsfeed

import com.midelin.app.api.feed.FeedItemMapper
import com.midelin.app.api.feed.ProfileUrlConverter
import com.midelin.app.api.feed.TagDTO
import com.midelin.app.api.tags.TagDtoConverter
import com.midelin.app.feed.data.Tag
import com.midelin.app.logger.ErrorLogger
import javax.inject.Inject

class TopicFeedItemMapper @Inject constructor(
    private val topicSlug: String,
    private val tagDtoConverter: TagDtoConverter,
    errorLogger: ErrorLogger,
    profileUrlConverter: ProfileUrlConverter
) : FeedItemMapper(tagDtoConverter, errorLogger, profileUrlConverter) {

    override fun toTags(tagsDto: List<TagDTO>?, ignoreTags: Boolean): List<Tag> {
        // When ignoreTags is true the result is an empty list and the converter is never called;
        // otherwise conversion keeps only tags whose topicSlug equals the slug given at
        // construction.
        return if (ignoreTags) emptyList() else tagDtoConverter.convert(tagsDto) {
            it.topicSlug == topicSlug
        }
    }
}
