/*
 * Sign-in failure carrying a message already translated through resources.
 */
package com.midelin.app.login.api.signin

data class SignInGeneralError(val message: String) : SignInError()
