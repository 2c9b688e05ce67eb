/*
 * Generic error payload: a title plus an optional list of login errors.
 */
package com.midelin.app.login.api.signup

import com.midelin.app.login.api.LoginError

data class SignUpStandardErrorResponse(val title: String, val errors: List<LoginError>?) : SignUpErrorResponse()
