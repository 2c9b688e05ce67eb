/*
 * Carries a title and a list of LoginError entries for a username check.
 */
package com.midelin.app.login.api.validation

import com.midelin.app.login.api.LoginError

data class UsernameErrorResponse(
    val title: String,
    val errors: List<LoginError>
)
