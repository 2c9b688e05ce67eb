/*
 * Sealed adapter-item type grouping the kinds of search summary results.
 */
package com.midelin.app.search.domain

import com.cydanix.commons.recycler.adapter.AdapterItem

sealed interface SummaryResult : AdapterItem
