package app.featured3

import zs.u_2

interface FeaturedRepository {

    /**
     * Items come back as raw maps, and FeaturedMapper parses each one separately.
     */
    fun fetchFeatured(topicSlug: String): u_2<List<Map<String, Any>>>

}
