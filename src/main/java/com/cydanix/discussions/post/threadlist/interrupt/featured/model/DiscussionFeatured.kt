/*
 * Holds one featured entry for a discussion thread list: headline, optional image and attribution,
 * source link, and the unparsed map it came from.
 */
package com.cydanix.discussions.post.threadlist.interrupt.featured.model

import com.cydanix.commons.model.Attribution
import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.discussions.api.dto.ImageDTO

data class DiscussionFeatured(
    val id: String,
    val headline: String,
    val image: ImageDTO?,
    val sourceUrl: String,
    val attribution: Attribution?,
    val raw: Map<String, Any>
) : AdapterItem {

    /**
     * The id comes from the data-class hash, so it changes whenever any field changes, including
     * raw.
     */
    override fun getAdapterId(): Int = hashCode()
}
