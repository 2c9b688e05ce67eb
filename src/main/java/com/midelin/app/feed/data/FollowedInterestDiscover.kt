/*
 * Adapter item with no state; every instance shares one id, the hash of its full class name.
 */
package com.midelin.app.feed.data

import com.cydanix.commons.recycler.adapter.AdapterItem

class FollowedInterestDiscover : AdapterItem {

    override fun getAdapterId() = FollowedInterestDiscover::class.java.name.hashCode()

}
