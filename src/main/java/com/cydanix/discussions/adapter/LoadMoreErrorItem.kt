/*
 * Adapter item with one fixed adapter id shared by every instance.
 */
package com.cydanix.discussions.adapter

import com.cydanix.commons.recycler.adapter.AdapterItem

class LoadMoreErrorItem : AdapterItem {
    override fun getAdapterId(): Int = ID
}

private const val ID = 1422238208
