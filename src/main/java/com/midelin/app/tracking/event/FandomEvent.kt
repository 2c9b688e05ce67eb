/*
 * Wraps a tracker event whose category is supplied by the caller, while the reported category type
 * is always "event".
 */
package com.midelin.app.tracking.event

import com.cydanix.tracker.event.AbsWikiaEvent

class FandomEvent(
    userId: String?,
    private val eventCategory: String,
    action: String,
    label: String
) : AbsWikiaEvent(userId, action, label, null) {
    override fun getEventCategory(): String = eventCategory
    override fun getCategory(): String = "event"
}
