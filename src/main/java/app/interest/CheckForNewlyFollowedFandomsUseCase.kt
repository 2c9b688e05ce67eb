/*
 * Brings the local follow store in line with the remotely reported followed IDs by set difference,
 * writing only when the sets differ.
 */
package app.interest

import app.interest.followed.FollowedInterestFromApiIdsProvider
import app.interest3.FollowStore

class CheckForNewlyFollowedFandomsUseCase(
    private val provider : FollowedInterestFromApiIdsProvider,
    private val interestDao : FollowStore
) {
    suspend fun check() {
        // A null remote answer skips the sync entirely, and hash sets drop duplicate IDs.
        provider.provideRemoteFollowedInterestsIds()?.toHashSet()?.let { apiIds ->
            val allInterests = interestDao.getFollowedIds().toHashSet()
            if (apiIds != allInterests) {
                // Example: remote {a,b} and local {b,c} give save [a] and remove [c].
                val toBeRemoved = (allInterests - apiIds).toList()
                val toBeSaved = (apiIds - allInterests).toList()
                interestDao.updateFollows(toBeSaved, toBeRemoved)
            }
        }
    }
}
