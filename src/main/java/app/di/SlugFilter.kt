/*
 * Tests whether a slug exactly matches one of three fixed listed slugs.
 */
package app.di

class SlugFilter {
    private val listedSlugs = listOf("home-page", "home-page-uk", "featured")

    fun isListed(slug: String): Boolean = !isNotListed(slug)

    fun isNotListed(slug: String): Boolean = listedSlugs.indexOf(slug) == -1
}
