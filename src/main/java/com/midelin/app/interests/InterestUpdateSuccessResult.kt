/*
 * Successful update outcome, carrying the interests that were just stored.
 */
package com.midelin.app.interests

import com.midelin.app.interests.data.Interest

data class InterestUpdateSuccessResult(val interests: List<Interest>) : InterestUpdateResult()
