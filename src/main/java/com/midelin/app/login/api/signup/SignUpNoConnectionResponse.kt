/*
 * Outcome for status 500 or a missing response while the device is offline.
 */
package com.midelin.app.login.api.signup

data class SignUpNoConnectionResponse (
    val message: String
) : SignUpErrorResponse()
