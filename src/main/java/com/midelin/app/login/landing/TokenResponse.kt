/*
 * Base type for the sign-up outcomes returned by TokenRequestProvider.
 */
package com.midelin.app.login.landing

sealed class TokenResponse
