/*
 * Holds a user's avatar URL as a plain string.
 */
package com.midelin.app.login

data class UserAttributes(val avatarUrl: String)
