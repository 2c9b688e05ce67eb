/*
 * Exposes the contributions, the post count and a next link, keeping the raw _embedded and _links
 * wrappers private behind accessors.
 */
package com.cydanix.discussions.api.response

import com.squareup.moshi.Json
import com.cydanix.discussions.api.dto.DiscussionContributionDTO
import com.cydanix.discussions.api.dto.LinksWrapperDTO

data class DiscussionContributionListResponseDTO(
    @Json(name = "postCount")
    val postCount: Int,
    @Json(name = "_embedded")
    private val contributionsWrapper: DiscussionContributionList?,
    @Json(name = "_links")
    private val linksWrapper: LinksWrapperDTO?
) {

    /**
     * Never returns null: a missing wrapper or a missing list yields an empty list.
     */
    fun getContributions(): List<DiscussionContributionDTO> =
        contributionsWrapper?.postList ?: listOf()

    fun getLinkHref(): String? = linksWrapper?.nextUrl
}
