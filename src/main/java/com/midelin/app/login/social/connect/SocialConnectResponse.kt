/*
 * Sealed root of every outcome a social connect attempt can report.
 */
package com.midelin.app.login.social.connect

sealed class SocialConnectResponse
