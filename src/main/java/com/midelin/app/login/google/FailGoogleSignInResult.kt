/*
 * Singleton outcome returned when Google sign-in yields no usable account.
 */
package com.midelin.app.login.google

object FailGoogleSignInResult : GoogleSignInResult()
