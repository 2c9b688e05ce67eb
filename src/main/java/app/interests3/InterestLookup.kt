/*
 * Finds the first interest owning a topic with the given slug.
 */
package app.interests3

import app.di20.ServiceProvider
import com.midelin.app.interests.data.Interest

class InterestLookup(
    private val userSessionManager: ServiceProvider,
) {
    fun findInterestBySlug(slug: String): Interest? {
        // Gives null while no list is loaded or nothing matches.
        return userSessionManager.interestsRepository.get()?.find { interest ->
            interest.topics.any {
                it.slug == slug
            }
        }
    }
}
