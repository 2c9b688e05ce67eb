/*
 * Decides whether a content slug may be used by checking it against a fixed deny-list. Any slug
 * not on the list counts as enabled.
 */
package com.midelin.app.api

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SlugListProvider @Inject constructor() {
    private val disabledSlugList = listOf(
        "home-page",
        "home-page-uk",
        "featured"
    )

    fun isSlugDisabled(slug: String) = !isSlugEnabled(slug)

    fun isSlugEnabled(slug: String): Boolean {
        // The match is exact and case-sensitive, so "featured" is disabled but "Featured" stays
        // enabled.
        return disabledSlugList.indexOf(slug) == -1
    }
}
