/*
 * Turns tag DTOs into Tag models, naming and ranking each tag from the latest interest list
 * emitted by the user session. The init subscription keeps two slug-keyed maps current. convert
 * reads those maps to resolve names, drop tags that have no slug or a disabled slug, and sort by
 * rank. convertToFollowedTags then narrows the result to followed slugs.
 */
package com.midelin.app.api.tags

import com.midelin.app.api.SlugListProvider
import com.midelin.app.api.feed.TagDTO
import com.midelin.app.feed.data.Tag
import com.midelin.app.interests.data.Interest
import com.midelin.app.login.di.UserSessionManager
import javax.inject.Inject

class TagDtoConverter @Inject constructor(
    userSessionManager: UserSessionManager,
    private val slugListProvider: SlugListProvider
) {

    private val followedInterestsRank: MutableMap<String, Int> = mutableMapOf()
    private val slugToInterestName: MutableMap<String, String> = mutableMapOf()

    init {
        userSessionManager.interestState().observe().subscribe { interests: List<Interest> ->
            followedInterestsRank.clear()
            interests.forEach { interest ->
                interest.topics.forEach { topic ->
                    if (interest.isFollowed) {
                        followedInterestsRank[topic.slug] = interest.rank
                    }
                    slugToInterestName[topic.slug] = interest.name
                }
            }
        }
    }

    fun convertToFollowedTags(
        tagsDto: List<TagDTO>?,
        filterFunction: (TagDTO) -> Boolean = { followedInterestsRank.keys.contains(it.topicSlug) }
    ): List<Tag>? {
        return convert(tagsDto, filterFunction).toFollowedTags()
    }

    fun convert(
        tagsDto: List<TagDTO>?,
        filterFunction: (TagDTO) -> Boolean = { true }
    ): List<Tag>? {
        return tagsDto?.filter(filterFunction)?.mapNotNull { tagDto ->
            if (tagDto.topicSlug != null && !slugListProvider.isSlugDisabled(tagDto.topicSlug)) {
                Tag(
                    slugToInterestName[tagDto.topicSlug] ?: tagDto.name,
                    tagDto.topicSlug,
                    followedInterestsRank[tagDto.topicSlug] ?: Integer.MIN_VALUE
                )
            } else {
                null
            }

        }
            ?.sortedByDescending { it.rank }
    }

    // Falls back to the unfiltered list when none of the tags is followed.
    private fun List<Tag>?.toFollowedTags(): List<Tag>? =
        this?.filter { followedInterestsRank.containsKey(it.topicSlug) }
            ?.takeIf { it.isNotEmpty() }
            ?: this
}
