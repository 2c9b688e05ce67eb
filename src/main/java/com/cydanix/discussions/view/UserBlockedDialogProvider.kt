/*
 * Shows the user who blocked them, the reason, and when the block expires.
 */
package com.cydanix.discussions.view

import android.content.Context

interface UserBlockedDialogProvider {

    fun show(context: Context, blockedBy: String, reason: String, expirationTime: Long)
}
