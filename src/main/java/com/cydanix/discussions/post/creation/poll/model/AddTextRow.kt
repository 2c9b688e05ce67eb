/*
 * Singleton adapter item whose id is a fixed constant, so it never changes.
 */
package com.cydanix.discussions.post.creation.poll.model

import com.cydanix.commons.recycler.adapter.AdapterItem

object AddTextRow : AdapterItem {
    override fun getAdapterId(): Int = -1811118676
}
