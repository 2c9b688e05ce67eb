/*
 * Adapter row for a category whose label and image may be absent.
 */
package com.midelin.app.wiki.category.data

import com.cydanix.commons.recycler.adapter.AdapterItem

data class WikiCategoryItem(
        val title: String,
        val label: String?,
        val imageUrl: String?
) : AdapterItem {
    /**
     * Rows with equal fields get the same id.
     */
    override fun getAdapterId() = hashCode()
}
