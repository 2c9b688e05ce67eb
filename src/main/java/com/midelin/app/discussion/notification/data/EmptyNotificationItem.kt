/*
 * Empty-list adapter item; equal time values give equal hash-based adapter ids.
 */
package com.midelin.app.discussion.notification.data

import com.cydanix.commons.recycler.adapter.AdapterItem

data class EmptyNotificationItem(val time: Long) : AdapterItem {

    override fun getAdapterId(): Int {
        return this.hashCode()
    }
}
