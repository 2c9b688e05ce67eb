/*
 * Adapter row for an article with a path, a label and an optional image.
 */
package com.midelin.app.wiki.category.data

import com.cydanix.commons.recycler.adapter.AdapterItem

data class WikiArticleItem(
        val path: String,
        val label: String,
        val imageUrl: String?
) : AdapterItem {
    /**
     * The id is the data-class hash over all three fields.
     */
    override fun getAdapterId() = hashCode()
}
