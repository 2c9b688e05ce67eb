/*
 * Supplies discussions config from the interests repository.
 */
package app.bindings

import app.discussions.di.DiscussionsConfig
import app.di20.ServiceProvider
import app.ui.extensions.orEmpty

class SiteInterestFilter(
    private val serviceProvider: ServiceProvider,
) : DiscussionsConfig {
    /**
     * Gives the name of the first interest whose wikis contain siteId, or an empty string when the
     * list is null or nothing matches.
     */
    override fun getSiteUrl(siteId: String?): String =
        serviceProvider.interestsRepository
            .get()
            ?.firstOrNull { interest -> interest.wikis.any { it.id == siteId } }
            ?.name
            .orEmpty()

    override val isEnabled: Boolean = true
}
