package com.cydanix.discussions.post.threadlist.adapter

import com.cydanix.commons.recycler.adapter.AdapterItem

class ModeratorSettingsItem(
    val shouldHideDeletedPosts: Boolean
) : AdapterItem {

    /**
     * Every instance gets the same adapter id, matching equals below.
     */
    override fun getAdapterId() = hashCode()

    // All moderator settings items are treated as the same item, regardless of their state
    override fun equals(other: Any?) = other != null && other is ModeratorSettingsItem

    /**
     * Fixed value, so all instances hash alike and stay consistent with equals.
     */
    override fun hashCode() = -881565449
}
