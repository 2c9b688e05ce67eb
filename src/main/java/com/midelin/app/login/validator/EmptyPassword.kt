/*
 * Singleton outcome for an empty password not rejected by the username check.
 */
package com.midelin.app.login.validator

object EmptyPassword : PasswordResult()
