/*
 * Parses each raw featured map into a DTO with a JSON adapter, then builds a domain item that
 * keeps the original map alongside the parsed fields. Maps that parse to null or throw are
 * dropped, so the output may be shorter than the input or empty. Social post kinds take their
 * display text from the supporting text rather than the headline.
 */
package com.cydanix.discussions.post.threadlist.interrupt.featured.domain

import com.squareup.moshi.JsonAdapter
import com.cydanix.commons.model.Attribution
import com.cydanix.discussions.post.threadlist.interrupt.featured.model.DiscussionFeatured

import javax.inject.Inject

class DiscussionFeaturedDTOConverter @Inject constructor(
    private val adapter: JsonAdapter<DiscussionFeaturedDTO>
) {

    /**
     * Items that convert keep their input order.
     */
    fun convert(featured: List<Map<String, Any>>): List<DiscussionFeatured> {
        return featured.mapNotNull { featuredMap ->
            var discussionFeatured: DiscussionFeatured? = null
            try {
                val featuredDTO: DiscussionFeaturedDTO? = adapter.fromJsonValue(featuredMap)
                if (featuredDTO != null) {
                    // Passes the original map along so the item carries it unchanged next to the
                    // parsed fields.
                    discussionFeatured = toDiscussionFeatured(featuredDTO, featuredMap)
                }
            } catch (exception: Exception) {
                // catch errors and ignore items that cannot be parsed.
            }
            return@mapNotNull discussionFeatured
        }.toList()
    }

    private fun toDiscussionFeatured(
        featuredDTO: DiscussionFeaturedDTO,
        raw: Map<String, Any>
    ): DiscussionFeatured {
        val headline = getHeadline(featuredDTO)
        return DiscussionFeatured(
            featuredDTO.id,
            headline,
            featuredDTO.image,
            featuredDTO.sourceUrl,
            Attribution(featuredDTO.attributionName, featuredDTO.attributionUrl),
            raw
        )
    }

    /**
     * For the listed social kinds the supporting text is shown in place of the headline.
     */
    private fun getHeadline(featuredDTO: DiscussionFeaturedDTO): String {
        return if (shouldUseSupportingText(featuredDTO)) {
            featuredDTO.supportingText
        } else {
            featuredDTO.headline
        }
    }

    /**
     * Kind is lowercased first, so "Post/Social/Tweet" also matches.
     */
    private fun shouldUseSupportingText(featuredDTO: DiscussionFeaturedDTO) =
        featuredDTO.kind.lowercase() in TYPES_WITH_SUPPORTING_TEXT

    private companion object {
        private val TYPES_WITH_SUPPORTING_TEXT = listOf(
            "post/social/instagram",
            "post/social/tweet"
        )
    }
}
