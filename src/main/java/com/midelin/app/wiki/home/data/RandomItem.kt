package com.midelin.app.wiki.home.data

import com.cydanix.commons.recycler.adapter.AdapterItem

class RandomItem : AdapterItem {
    override fun getAdapterId(): Int = hashCode()

    // All instances are interchangeable, so they compare equal and share one hash
    override fun equals(other: Any?): Boolean = other is RandomItem

    /**
     * A constant keeps adapterId identical across every instance and recreation.
     */
    override fun hashCode(): Int = 2108790422
}
