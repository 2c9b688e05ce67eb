/*
 * A UserData case holding an authenticated user's name, ID and token, plus an optional expiry and
 * session. The auth value is "1" when fandomSession is non-null and "0" otherwise. expiresAt is
 * kept as a raw string.
 */
package com.midelin.app.login

data class UserAuthData(
        val username: String,
        val userId: String,
        val authToken: String,
        val expiresAt: String? = null,
        val fandomSession: String? = null) : UserData() {

    private companion object {
        @Deprecated("Message")
        const val FANDOM_AUTH_VALUE = "1"
        @Deprecated("Message")
        const val FANDOM_AUTH_LEGACY_VALUE = "0"
    }

    fun isFandomAuth() = fandomSession != null

    fun getFandomAuthValue() = if (isFandomAuth()) FANDOM_AUTH_VALUE else FANDOM_AUTH_LEGACY_VALUE
}
