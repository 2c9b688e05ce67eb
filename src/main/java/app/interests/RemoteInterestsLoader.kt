/*
 * Streams the user's subscribed interests from the repository, bridging through a coroutine Flow
 * into an Observable and mapping each emitted list to view models.
 */
package app.interests

import app.di20.ServiceProvider
import app.profile.interests.InterestMapper
import interests2.InterestViewModel
import io.reactivex.Observable
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.rx3.asFlow

class RemoteInterestsLoader(
    private val userSessionManager: ServiceProvider,
    private val interestsViewMapper: InterestMapper
) : InterestsLoader {

    /**
     * No scheduler is applied here, so items arrive on whatever thread the source emits on.
     */
    override fun observe(): Observable<List<InterestViewModel>> =
        userSessionManager
            .interestsRepository
            .observeSubscribedInterests()
            .asFlow()
            .asObservable()
            .map { interests ->
                interests.map { interestsViewMapper.toItem(it) }
            }
}
