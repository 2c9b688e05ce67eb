/*
 * Holds the name and email read from a Facebook profile, each possibly null.
 */
package com.midelin.app.login.facebook

data class FacebookDetails(
    val name: String? = null,
    val email: String? = null
)
