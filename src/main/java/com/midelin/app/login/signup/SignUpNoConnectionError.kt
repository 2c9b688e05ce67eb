/*
 * Sign-up failure that holds only a message and, unlike SignUpError, no field reference.
 */
package com.midelin.app.login.signup

data class SignUpNoConnectionError(val errorMessage: String): SignUpResult()
