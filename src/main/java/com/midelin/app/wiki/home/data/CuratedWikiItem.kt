/*
 * Holds one curated entry for the list adapter; type "tag" marks a curated tag, and the data hash
 * is its adapter id.
 */
package com.midelin.app.wiki.home.data

import com.cydanix.commons.recycler.adapter.AdapterItem

data class CuratedWikiItem(
    val title: String,
    val label: String,
    val type: String,
    val imageUrl: String?
) : AdapterItem {
    val isCuratedTag: Boolean
        get() = type == "tag"

    override fun getAdapterId(): Int = hashCode()
}
