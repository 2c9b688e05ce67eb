/*
 * Sign-up error body: a title plus an optional, nullable list of LoginError entries.
 */
package com.midelin.authorization.data.api.signup

import androidx.annotation.Keep
import auth.LoginError

@Keep
data class SignUpStandardErrorResponse(
    val title: String,
    val errors: List<LoginError>?
) : SignUpErrorResponse()
