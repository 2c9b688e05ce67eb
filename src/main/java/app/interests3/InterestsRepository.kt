/*
 * Contract for an observable, in-memory interest list that can be reloaded from its store and
 * edited for follow state and interaction time.
 */
package app.interests3

import com.midelin.app.interests.data.Interest
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx3.asFlow
import java.util.Date

interface InterestsRepository {
    fun observeInterests(): Observable<List<Interest>>

    fun markInterestFollowed(
        interestId: String,
        date: Date,
    )

    fun updateSubscriptions(
        interestIds: List<String>,
        state: Boolean,
    )

    // Only returns list of subscribed interests
    fun observeSubscribedInterests(): Observable<List<Interest>>

    /**
     * Stamps the current time, so implementations only supply markInterestFollowed.
     */
    fun markFollowedNow(interestId: String) {
        markInterestFollowed(interestId, Date())
    }

    /**
     * Re-reads the backing store into the observed list; InterestsUpdater calls it after saving
     * fresh interests.
     */
    fun subscribeToStore()

    fun findInterest(interestId: String): Interest?

    fun get(): List<Interest>?

    fun getInterestsFlow(): Flow<List<Interest>> = observeSubscribedInterests().asFlow()
}
