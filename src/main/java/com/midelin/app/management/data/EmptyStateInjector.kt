/*
 * Replaces an empty list with one holding only the empty-state item; other lists return unchanged.
 */
package com.midelin.app.management.data

import com.cydanix.commons.recycler.adapter.AdapterItem
import javax.inject.Inject

class EmptyStateInjector @Inject constructor() {
    fun inject(list: List<AdapterItem>, emptyState: AdapterItem): List<AdapterItem> {
        return if (list.isEmpty()) listOf(emptyState) else list
    }
}
