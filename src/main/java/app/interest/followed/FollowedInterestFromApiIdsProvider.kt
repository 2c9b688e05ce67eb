package app.interest.followed

class FollowedInterestFromApiIdsProvider(
    private val api: FollowedInterestApi,
) {

    // Returns null when the request or the mapping fails.
    suspend fun provideRemoteFollowedInterestsIds(): List<String>? {
        // runCatching also catches CancellationException, so a cancelled fetch returns null
        // instead of propagating.
        return runCatching {
            api.fetchFollowedInterests().map { it.id }
        }.getOrNull()
    }
}
