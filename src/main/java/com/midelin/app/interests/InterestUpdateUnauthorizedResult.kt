/*
 * Update outcome when the interests request was answered with HTTP 401.
 */
package com.midelin.app.interests

object InterestUpdateUnauthorizedResult : InterestUpdateResult()
