/*
 * Pairs a loaded adapter item with the list index it targets.
 */
package com.cydanix.commons.interrupt

import com.cydanix.commons.recycler.adapter.AdapterItem

data class InterruptLoaded(
    val index: Int,
    val item: AdapterItem
) : InterruptStatus()
