/*
 * Fallback outcome that records only which network's login could not be resolved.
 */
package com.midelin.app.login.landing

import com.midelin.app.login.social.Network

data class StatusUnknown(val network: Network) : AccountStatus()
