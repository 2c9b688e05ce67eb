/*
 * Common fields for search result rows, shared by adapter-backed result types.
 */
package com.midelin.app.wiki.search.model

import com.cydanix.commons.recycler.adapter.AdapterItem

interface SearchResultItem : AdapterItem {
    val id: String
    val title: String
    val imageUrl: String?
    val isCategory: Boolean
}
