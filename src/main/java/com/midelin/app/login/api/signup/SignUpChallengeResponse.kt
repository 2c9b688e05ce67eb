/*
 * Error payload with a challenge string and bit count, parsed on status 429.
 */
package com.midelin.app.login.api.signup

data class SignUpChallengeResponse(
    val bits: Int,
    val challenge: String
) : SignUpErrorResponse()
