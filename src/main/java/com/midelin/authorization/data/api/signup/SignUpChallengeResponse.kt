/*
 * Sign-up error outcome carrying an integer bit count and a challenge string.
 */
package com.midelin.authorization.data.api.signup

import androidx.annotation.Keep

@Keep
data class SignUpChallengeResponse(
        val bits: Int,
        val challenge: String
) : SignUpErrorResponse()
