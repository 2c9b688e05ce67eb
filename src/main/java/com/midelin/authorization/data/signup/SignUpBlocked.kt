/*
 * Blocked sign-up result: optional blocker and reason, plus an expiration time.
 */
package com.midelin.authorization.data.signup

import androidx.annotation.Keep

@Keep
data class SignUpBlocked(
    val blockedBy: String?,
    val reason: String?,
    val expirationTime: Long
) : SignUpResult()
