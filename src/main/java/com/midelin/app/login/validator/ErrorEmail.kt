/*
 * Email outcome carrying a localized message for a non-empty address that does not match.
 */
package com.midelin.app.login.validator

data class ErrorEmail(val errorMessage: String) : EmailResult()
