package com.midelin.app.interests.data

/**
 * One shared instance for every unauthorized result.
 */
object InterestApiUnauthorizedResponse : InterestsApiResponse()
