/*
 * Root type of the login outcomes that SocialAccountStatusProvider emits.
 */
package com.midelin.app.login.landing

sealed class AccountStatus
