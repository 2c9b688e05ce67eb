/*
 * One article entry whose adapter id is the data-class hash of its three fields.
 */
package com.cydanix.discussions.adapter

import com.cydanix.commons.recycler.adapter.AdapterItem

data class RecentlyChangedArticle(
        val name: String,
        val url: String,
        val imageUrl: String?
) : AdapterItem {
    override fun getAdapterId(): Int = hashCode()
}
