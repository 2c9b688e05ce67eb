/*
 * Adapter item with one fixed adapter id shared by every instance.
 */
package com.cydanix.discussions.adapter

import com.cydanix.commons.recycler.adapter.AdapterItem

class ProgressItem : AdapterItem {
    override fun getAdapterId(): Int = ID
}

private const val ID = 881600256
