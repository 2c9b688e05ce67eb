/*
 * Callbacks the presenter uses to show list items, toggle the clear button and return the chosen
 * tag.
 */
package com.cydanix.discussions.post.creation.tags

import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.discussions.data.tag.ArticleTag

interface ArticleTagSearchView {
    fun displayItems(items: List<AdapterItem>)
    fun setClearButtonVisibility(isVisible: Boolean)
    fun selectTag(tag: ArticleTag)
}
