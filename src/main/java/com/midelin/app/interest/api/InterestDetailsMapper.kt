/*
 * Converts an API interest-details response into InterestDetails. It parses the color into an int,
 * takes the slug of the first topic only, and maps the theme through the interest theme mapper.
 * Each wiki becomes an InterestWiki with its stats and namespaces.
 */
package com.midelin.app.interest.api

import com.midelin.app.api.interests.InterestDetailsResponse
import com.midelin.app.interests.data.InterestThemeMapper
import com.midelin.app.shared.database.dto.ColorParser

import javax.inject.Inject

class InterestDetailsMapper @Inject constructor(
    private val colorParser: ColorParser,
    private val namespaceMapper: NamespaceMapper,
    private val interestThemeMapper: InterestThemeMapper
) {
    /**
     * topicSlug is null when the response has no topics; with topics [a, b] it is a's slug.
     */
    fun map(response: InterestDetailsResponse) = InterestDetails(
        id = response.id,
        name = response.name,
        color = colorParser.parse(response.color),
        imageUrl = response.image.url,
        topicSlug = response.topics.getOrNull(0)?.slug,
        wikis = response.mapWikis(),
        interestTheme = interestThemeMapper.apiToInterestTheme(response.theme)
    )

    /**
     * An empty wikis list gives an empty list without calling the namespace mapper.
     */
    private fun InterestDetailsResponse.mapWikis(): List<Wiki> =
        if (wikis.isEmpty()) emptyList()
        else wikis.map {
            // API edits and pages become editsCount and articlesCount; the namespace mapper gets
            // the whole wiki entry.
            InterestWiki(
                id = it.id,
                url = it.url,
                description = it.description,
                language = it.language,
                hasDiscussions = it.hasDiscussions,
                stats = Stats(
                    editsCount = it.stats.edits,
                    articlesCount = it.stats.pages
                ),
                namespaces = namespaceMapper.map(it),
                hasQuizzes = it.hasQuizzes
            )
        }
}
