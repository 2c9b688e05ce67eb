/*
 * Blocked sign-up error outcome; every field is nullable, so any may be absent.
 */
package com.midelin.authorization.data.api.signup

import androidx.annotation.Keep
import java.util.Date

@Keep
data class SignUpBlockedResponse(
        val blockId: String?,
        val reason: String?,
        val expires: Boolean?,
        val expireDate: Date?
) : SignUpErrorResponse()
