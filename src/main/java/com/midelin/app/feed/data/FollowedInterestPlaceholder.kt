/*
 * Placeholder adapter item whose id is simply its index, so each index gets its own id.
 */
package com.midelin.app.feed.data

import com.cydanix.commons.recycler.adapter.AdapterItem

data class FollowedInterestPlaceholder(val index: Int) : AdapterItem {

    override fun getAdapterId() = index

}
