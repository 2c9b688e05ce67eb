package app.interests7

import io.reactivex.Single

interface InterestRepository {

    /**
     * fetchDetails suspends on the result of load, so implementations only need to provide load.
     */
    suspend fun fetchDetails(id: String): InterestState = load(id).c()

    fun load(id: String): Single<InterestState>

}
