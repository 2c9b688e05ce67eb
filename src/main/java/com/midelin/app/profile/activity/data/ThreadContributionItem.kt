/*
 * Wraps a contributed thread as a list item whose adapter id is its data-class hash.
 */
package com.midelin.app.profile.activity.data

import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.discussions.data.Thread

data class ThreadContributionItem(
    val thread: Thread
) : AdapterItem {
    override fun getAdapterId() = hashCode()
}
