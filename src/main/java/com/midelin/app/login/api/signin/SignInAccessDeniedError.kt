/*
 * Singleton sign-in error for a denied request, carrying no message.
 */
package com.midelin.app.login.api.signin

object SignInAccessDeniedError : SignInError()
