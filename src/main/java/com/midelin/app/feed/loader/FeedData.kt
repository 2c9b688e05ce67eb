/*
 * One feed snapshot: adapter items plus a status that defaults to NONE.
 */
package com.midelin.app.feed.loader

import com.cydanix.commons.recycler.adapter.AdapterItem

data class FeedData(
    val items: List<AdapterItem>,
    val state: DataStatus = DataStatus.NONE
)
