/*
 * Holds an optional site id; a null id makes both isGlobal() and hasCommunityName true.
 */
package com.midelin.app.discussion.notification

import java.io.Serializable

data class OnSiteNotificationPayload(val siteId: String? = null) : Serializable {
    fun isGlobal(): Boolean = siteId == null

    val hasCommunityName: Boolean
        get() = siteId == null
}
