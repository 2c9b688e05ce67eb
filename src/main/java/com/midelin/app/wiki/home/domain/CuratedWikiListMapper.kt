/*
 * Turns curated API items into adapter items and builds the error card shown when loading fails.
 */
package com.midelin.app.wiki.home.domain

import com.midelin.app.api.wiki.CuratedItem
import com.midelin.app.feed.data.ErrorCard
import com.midelin.app.shared.ConnectionManager
import com.midelin.app.wiki.home.data.CuratedWikiItem
import com.cydanix.commons.recycler.adapter.AdapterItem
import javax.inject.Inject

class CuratedWikiListMapper @Inject internal constructor(
    private val connectionManager: ConnectionManager
) {

    /**
     * A missing label falls back to the title. Order and count match the input, so an empty list
     * maps to an empty list.
     */
    fun map(items: List<CuratedItem>): List<AdapterItem> = items.map {
        CuratedWikiItem(
            title = it.title,
            label = it.label ?: it.title,
            type = it.type,
            imageUrl = it.imageUrl
        )
    }

    /**
     * Connectivity is read at call time: offline gives a network-error card, online a general
     * error card.
     */
    fun mapToError(): AdapterItem = ErrorCard(
        isVertical = true,
        isNetworkError = !connectionManager.isConnected()
    )
}
