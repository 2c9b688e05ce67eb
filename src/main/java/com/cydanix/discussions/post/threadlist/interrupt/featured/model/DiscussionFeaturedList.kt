/*
 * Bundles featured entries into one list-adapter item, stamped with a creation time.
 */
package com.cydanix.discussions.post.threadlist.interrupt.featured.model

import com.cydanix.commons.recycler.adapter.AdapterItem

data class DiscussionFeaturedList(
    val featured: List<DiscussionFeatured>,
    val creationTime: Long
) : AdapterItem {

    /**
     * The hash includes creationTime, so equal lists built at different times get different ids.
     */
    override fun getAdapterId(): Int = hashCode()
}
