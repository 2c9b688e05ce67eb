/*
 * Adapter row for the discover entry, with an id taken from its class name.
 */
package com.midelin.app.profile.model

import com.cydanix.commons.recycler.adapter.AdapterItem

class InterestDiscoverItem : AdapterItem {
    /**
     * Every instance returns the same id, matching the single discover row the provider adds.
     */
    override fun getAdapterId(): Int {
        return javaClass.name.hashCode()
    }
}
