/*
 * Base type for Google sign-in outcomes, either success or the failure singleton.
 */
package com.midelin.app.login.google

sealed class GoogleSignInResult
