/*
 * Adapter row holding a discussion name, with an id hashed from it.
 */
package com.midelin.app.profile.activity.adapter

import com.cydanix.commons.recycler.adapter.AdapterItem

data class DiscussionSelectionItem(
        val selectedDiscussion: String
): AdapterItem {
    override fun getAdapterId() = hashCode()
}
