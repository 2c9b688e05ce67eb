/*
 * Describes a login failure with text and an optional Additional detail.
 */
package com.midelin.app.login.api

data class LoginError(
    val description: String,
    val additional: Additional?
)
