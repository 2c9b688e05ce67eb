/*
 * Screen contract driven by the vertical presenter, which renders adapter items and opens one
 * interest.
 */
package com.midelin.app.management.vertical

import com.cydanix.commons.recycler.adapter.AdapterItem

interface InterestListVerticalView {

    fun displayItems(items: List<AdapterItem>)

    fun openInterest(interestId: String)
}
