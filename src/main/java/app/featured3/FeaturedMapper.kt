/*
 * Turns raw featured entries, given as maps, into FeaturedItem models by parsing each map with a
 * Moshi adapter and keeping the map itself as tracking params. Entries that parse to null or throw
 * are dropped, so the output can be shorter than the input. Social post kinds take their title
 * from the supporting text, all others from the headline.
 */
package app.featured3

import android.annotation.SuppressLint
import com.squareup.moshi.JsonAdapter
import com.cydanix.commons.model.Attribution
import com.cydanix.discussions.post.threadlist.interrupt.featured.domain.DiscussionFeaturedDTO
import featured.FeaturedItem
import java.util.Locale

class FeaturedMapper(private val adapter: JsonAdapter<DiscussionFeaturedDTO>) {

    private fun DiscussionFeaturedDTO.resolveText() = if (isSocialPost()) {
        supportingText
    } else {
        headline
    }

    @SuppressLint("DefaultLocale")
    private fun DiscussionFeaturedDTO.isSocialPost(): Boolean {
        // The kind is lowercased first, so any casing of a listed kind still matches.
        return SOCIAL_POST_TYPES.contains(kind.lowercase(Locale.getDefault()))
    }

    private fun DiscussionFeaturedDTO.toModel(raw: Map<String, Any>) = FeaturedItem(
            id = id,
            title = resolveText(),
            image = image,
            url = sourceUrl,
            attribution = Attribution(
                    name = attributionName,
                    url = attributionUrl
            ),
            trackingParams = raw
    )

    fun mapFeatured(featured: List<Map<String, Any>>) = featured.mapNotNull {
        try {
            return@mapNotNull adapter.fromJsonValue(it)?.toModel(it)
        } catch (e: Exception) {
            return@mapNotNull null
        }
    }.toList()

    private companion object {
        // Kinds whose text is taken from the supporting text instead of the headline
        private val SOCIAL_POST_TYPES = listOf(
                "post/social/instagram",
                "post/social/tweet"
        )
    }

}
