/*
 * Reports whether a fandom is followed by looking it up in the service provider's interests
 * repository; an id with no matching interest counts as not followed.
 */
package fandom

import app.di20.ServiceProvider
import app.interests5.InterestFollowRepository

/**
 * Checks whether the user is following a specific fandom.
 */
class InterestFollowChecker(
    private val userSessionManager: ServiceProvider,
    private val followInterestsUseCase: InterestFollowRepository
) {

    fun isFollowed(fandomId: String): Boolean {
        val fandom = userSessionManager.interestsRepository.findInterest(fandomId) ?: return false

        return fandom.isFollowed
    }
}
