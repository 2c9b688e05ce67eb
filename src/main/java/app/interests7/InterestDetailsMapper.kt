/*
 * Turns an interest-details API response into the InterestDetails model. It parses the color,
 * takes the first topic's slug, converts each wiki along with its namespaces and stats, and
 * delegates the theme to its own mapper.
 */
package app.interests7

import app.interests4.InterestThemeMapper
import app.storage.ColorParser
import com.midelin.app.api.interests.InterestDetailsResponse

class InterestDetailsMapper(
    private val colorParser: ColorParser,
    private val namespaceMapper: WikiNamespaceMapper,
    private val interestThemeMapper: InterestThemeMapper,
) {

    /**
     * Each response wiki becomes an InterestWiki, in the same order; an empty response list yields
     * an empty list.
     */
    private fun mapWikis(interestDetailsResponse: InterestDetailsResponse): List<WikiInfo> {
        return if (interestDetailsResponse.wikis.isNotEmpty()) {
            val wikis = interestDetailsResponse.wikis
            wikis.map { wiki ->
                val namespaces = namespaceMapper.map(wiki)
                InterestWiki(
                    wikiId = wiki.id,
                    url = wiki.url,
                    description = wiki.description,
                    language = wiki.language,
                    hasDiscussions = wiki.hasDiscussions,
                    stats = Stats(wiki.stats.edits, wiki.stats.pages),
                    namespaces = namespaces,
                    hasQuizzes = wiki.hasQuizzes,
                )
            }
        } else emptyList()
    }

    /**
     * topicSlug comes from the first topic only and is null when there are none; the color string
     * goes through the parser.
     */
    fun toInterestDetails(response: InterestDetailsResponse): InterestDetails {
        return InterestDetails(
            id = response.id,
            name = response.name,
            color = colorParser.parseColor(response.color),
            imageUrl = response.image.url,
            topicSlug = response.topics.firstOrNull()?.slug,
            wikis = mapWikis(response),
            interestTheme = interestThemeMapper.themeFromResponse(response.theme)
        )
    }
}
