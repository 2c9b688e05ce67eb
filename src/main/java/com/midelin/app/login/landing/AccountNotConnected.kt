/*
 * Status of a login with no linked account, holding token and optional profile.
 */
package com.midelin.app.login.landing

import com.midelin.app.login.social.Network

data class AccountNotConnected(
    val network: Network,
    val token: String,
    val name: String?,
    val email: String?
) : AccountStatus()
