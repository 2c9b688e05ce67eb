/*
 * Pairs an article tag with the query that found it, so its row can highlight the match.
 */
package com.cydanix.discussions.post.creation.tags.adapter

import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.discussions.data.tag.ArticleTag

internal data class ArticleTagWithQuery(
    val articleTag: ArticleTag,
    val query: String
) : AdapterItem {

    /**
     * The id comes from the data class hashCode, so equal tag and query pairs share an id.
     */
    override fun getAdapterId(): Int = hashCode()
}
