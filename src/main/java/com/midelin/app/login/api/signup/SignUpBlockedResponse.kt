/*
 * Error payload for a blocked sign-up, with optional block identifier, reason and expiry.
 */
package com.midelin.app.login.api.signup

import java.util.Date

data class SignUpBlockedResponse(
    val blockId: String?,
    val reason: String?,
    val expires: Boolean?,
    val expireDate: Date?
) : SignUpErrorResponse()
