/*
 * Password outcome carrying a localized message, such as one for matching the username.
 */
package com.midelin.app.login.validator

data class ErrorPassword(val errorMessage: String) : PasswordResult()
