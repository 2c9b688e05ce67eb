/*
 * A concrete search result. Its adapter id hashes all four fields, so equal results match.
 */
package com.midelin.app.wiki.search.model

data class WikiSearchResultItem(
    override val id: String,
    override val title: String,
    override val imageUrl: String?,
    override val isCategory: Boolean
) : SearchResultItem {
    override fun getAdapterId(): Int {
        return hashCode()
    }
}
