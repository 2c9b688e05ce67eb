/*
 * Update outcome when loading interests failed for any non-authorization reason.
 */
package com.midelin.app.interests

object InterestUpdateFailResult : InterestUpdateResult()
