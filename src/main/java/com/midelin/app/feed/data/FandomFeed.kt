/*
 * Wraps the feed's list of adapter items; it is not an adapter item itself.
 */
package com.midelin.app.feed.data

import com.cydanix.commons.recycler.adapter.AdapterItem

data class FandomFeed(val items: List<AdapterItem>)
