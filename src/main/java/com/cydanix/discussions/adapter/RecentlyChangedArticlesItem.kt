/*
 * Groups articles into one adapter item whose id hashes the whole list.
 */
package com.cydanix.discussions.adapter

import com.cydanix.commons.recycler.adapter.AdapterItem

data class RecentlyChangedArticlesItem(
        val items: List<RecentlyChangedArticle>
) : AdapterItem {
    override fun getAdapterId(): Int = hashCode()
}
