package com.midelin.app.interests.data

/**
 * One shared instance that passes null to InterestsApiResponse for every unauthorized result.
 */
object InterestApiUnauthorizedResponse : InterestsApiResponse(null)
