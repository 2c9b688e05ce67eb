/*
 * Sign-up failure reported as no connection, with its message.
 */
package com.midelin.authorization.data.signup

import androidx.annotation.Keep

@Keep
data class SignUpNoConnectionError(
    val errorMessage: String
) : SignUpResult()
