/*
 * Adapter row for empty recent activity; its flag controls the view-all-posts button.
 */
package com.midelin.app.profile.activity.adapter

import com.cydanix.commons.recycler.adapter.AdapterItem

data class EmptyStateItem(
        val hasViewAllPostsButton: Boolean
): AdapterItem {
    override fun getAdapterId() = hashCode()
}
