/*
 * Successful sign-up outcome carrying the access token, user id, username, expiry as a string and
 * the session value.
 */
package com.midelin.app.login.signup

data class SignUpSuccess(val accessToken: String,
                         val userId: String,
                         val username: String,
                         val expiresAt: String,
                         val fandomSession: String) : SignUpResult()
