/*
 * Sign-up outcome for a blocked registration, with optional blocker and reason plus an expiration
 * time.
 */
package com.midelin.app.login.signup

data class SignUpBlocked(val blockedBy: String?, val reason: String?, val expirationTime: Long) : SignUpResult()
