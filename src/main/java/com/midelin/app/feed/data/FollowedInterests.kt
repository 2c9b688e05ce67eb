/*
 * Adapter item with no state; every instance shares one id, the hash of its full class name.
 */
package com.midelin.app.feed.data

import com.cydanix.commons.recycler.adapter.AdapterItem

class FollowedInterests : AdapterItem {

    override fun getAdapterId() = FollowedInterests::class.java.name.hashCode()

}
