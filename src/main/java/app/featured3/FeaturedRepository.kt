/*
 * Declares fetching raw featured entries, as maps, for a topic slug.
 */
package app.featured3

import io.reactivex.Single

interface FeaturedRepository {

    fun fetchFeatured(topicSlug: String): Single<List<Map<String, Any>>>

}
