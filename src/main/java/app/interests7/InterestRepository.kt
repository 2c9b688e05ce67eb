/*
 * Declares loading an interest's state as an Rx Single, plus a suspending wrapper that awaits it.
 */
package app.interests7

import kotlinx.coroutines.rx2.await
import io.reactivex.Single
import kotlinx.coroutines.rx2.await

interface InterestRepository {

    suspend fun fetchDetails(id: String): InterestState = load(id).await()

    fun load(id: String): Single<InterestState>

}
