/*
 * Successful sign-up result subtype of SignUpResult holding token, user and session strings, kept
 * from shrinking by @Keep.
 */
package com.midelin.authorization.data.signup

import androidx.annotation.Keep

@Keep
internal data class SignUpSuccess(
        val accessToken: String,
        val userId: String,
        val username: String,
        val expiresAt: String,
        val fandomSession: String
) : SignUpResult()
