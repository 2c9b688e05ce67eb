package com.midelin.app.push.model

/** The body of a push token update: the new token. */
data class Token(val token: String)
