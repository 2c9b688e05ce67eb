/*
 * Holds one article preview of a tag, and its adapter id is the data-class hash of all four
 * fields.
 */
package com.cydanix.discussions.post.tags.adapter

import com.cydanix.commons.recycler.adapter.AdapterItem

data class TagArticlePreview(
    val id: Int,
    val title: String,
    val content: String,
    val image: String?
) : AdapterItem {
    override fun getAdapterId() = hashCode()
}
