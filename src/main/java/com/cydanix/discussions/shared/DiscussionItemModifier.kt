/*
 * Contract for turning one adapter item into a modified adapter item.
 */
package com.cydanix.discussions.shared

import com.cydanix.commons.recycler.adapter.AdapterItem

interface DiscussionItemModifier {
    fun modify(adapterItem: AdapterItem): AdapterItem
}
