/*
 * Maps feed items like FeedItemMapper but keeps only tags whose topic slug contains this topic's
 * slug, or none when tags are ignored.
 */
package app.topic.tags

import app.feed.tags.TagFilter
import app.feed2.FeedItemMapper
import app.feed2.ProfileUrlConverter
import callback.ErrorCallback
import com.midelin.app.api.feed.TagDTO
import com.midelin.app.feed.data.Tag

class TopicTagConverter(
    private val topicSlug: String,
    private val tagDtoConverter: TagFilter,
    errorLogger: ErrorCallback,
    profileUrlConverter: ProfileUrlConverter
) : FeedItemMapper(tagDtoConverter, errorLogger, profileUrlConverter) {

    override fun mapTags(tagsDto: List<TagDTO>?, ignoreTags: Boolean): List<Tag>? {
        return if (ignoreTags) {
            emptyList()
        } else {
            // Tags with a null topicSlug fail the check and are dropped.
            tagDtoConverter.buildTags(tagsDto) { it.topicSlug?.contains(topicSlug) == true }
        }
    }
}
