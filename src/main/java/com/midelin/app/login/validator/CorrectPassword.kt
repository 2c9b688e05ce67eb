/*
 * Singleton outcome: the password is non-empty and differs from the username.
 */
package com.midelin.app.login.validator

object CorrectPassword : PasswordResult()
