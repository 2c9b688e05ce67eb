/*
 * Immutable model for the filter bar row; its adapter id is the data-class hash of all three
 * fields.
 */
package com.cydanix.discussions.adapter.filter

import com.cydanix.commons.recycler.adapter.AdapterItem

data class FilterItem(val filterSiteId: String, val hasFilterOption: Boolean, val selectedFiltersCount: Int) : AdapterItem {

    override fun getAdapterId(): Int = hashCode()
}
