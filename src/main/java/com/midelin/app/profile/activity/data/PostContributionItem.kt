/*
 * Wraps a post contribution and an owner-profile flag as a list item whose adapter id hashes both
 * fields.
 */
package com.midelin.app.profile.activity.data

import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.discussions.data.PostContribution

data class PostContributionItem(
    val postContribution: PostContribution,
    val isOwnerProfile: Boolean
) : AdapterItem {
    override fun getAdapterId() = hashCode()
}
