package app.interest.followed

import kotlin.coroutines.cancellation.CancellationException

class FollowedInterestFromApiIdsProvider(
    private val api: FollowedInterestApi,
) {

    // Returns null when the request or the mapping fails.
    suspend fun provideRemoteFollowedInterestsIds(): List<String>? {
        // runCatching also catches CancellationException, so it is rethrown to let
        // cancellation propagate.
        return runCatching {
            api.fetchFollowedInterests().map { it.id }
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()
    }
}
