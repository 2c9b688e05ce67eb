/*
 * Success outcome carrying the account's display name, email and ID token.
 */
package com.midelin.app.login.google

data class SuccessGoogleSignInResult(val name: String, val email: String, val token: String) : GoogleSignInResult()
