/*
 * Constants for an authentication request header and a session-token header name.
 */
package com.midelin.app.login.api

internal const val FANDOM_AUTH_HEADER: String = "X-Fandom-Auth: 1"

internal const val FANDOM_SESSION_TOKEN_HEADER: String = "X-Fandom-Session-Token"
