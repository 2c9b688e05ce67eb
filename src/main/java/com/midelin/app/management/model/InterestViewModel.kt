/*
 * Interest data shown as a recycler adapter item.
 */
package com.midelin.app.management.model

import com.cydanix.commons.recycler.adapter.AdapterItem

data class InterestViewModel(
    val id: String,
    val name: String,
    val imageUrl: String,
    val color: Int,
    val rank: Int,
    val featured: Featured,
    val verticalSlug: String
) : AdapterItem {
    /**
     * A data class hash covers every field, so any field change yields another id.
     */
    override fun getAdapterId() = hashCode()
}
