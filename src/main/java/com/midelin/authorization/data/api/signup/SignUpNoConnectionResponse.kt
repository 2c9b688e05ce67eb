/*
 * Sign-up error outcome holding a single non-null message string.
 */
package com.midelin.authorization.data.api.signup

import androidx.annotation.Keep

@Keep
data class SignUpNoConnectionResponse (
        val message: String
) : SignUpErrorResponse()
