/*
 * Turns loaded interests into profile adapter rows: an optional discover row, then either
 * name-sorted interests or placeholder rows when nothing is loaded.
 */
package com.midelin.app.profile.interests.provider

import com.midelin.app.profile.model.InterestDiscoverItem
import com.midelin.app.profile.model.InterestPlaceholderItem
import com.midelin.app.profile.model.InterestViewModel
import com.cydanix.commons.recycler.adapter.AdapterItem

import io.reactivex.Observable

class InterestsProvider(
    private val isCurrentUserProfile: Boolean,
    private val loader: InterestsLoader
) {

    fun observeInterests(): Observable<List<AdapterItem>> {
        return loader.observe().map { interests ->
            val adapterItems = mutableListOf<AdapterItem>()
            if (isCurrentUserProfile) {
                adapterItems.add(InterestDiscoverItem())
            }
            if (interests.isEmpty()) {
                // Own profile gets discover plus 2 placeholders, another profile gets 3
                // placeholders, so both show three rows.
                val count = if (isCurrentUserProfile) 2 else 3
                (0 until count).forEach { adapterItems.add(InterestPlaceholderItem(it)) }
            } else {
                // Sorting is case-sensitive by name, and InterestViewModel is already an
                // AdapterItem, so no wrapping is needed.
                adapterItems.addAll(interests.sortedBy { it.name })
            }
            return@map adapterItems
        }
    }
}
