/*
 * Contract that supplies a site URL for an optional site id, plus an enabled flag.
 */
package app.discussions.di

interface DiscussionsConfig {
    fun getSiteUrl(siteId: String?): String
    val isEnabled: Boolean
}
