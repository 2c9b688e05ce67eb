/*
 * Reads all stored interests, keeps those whose id is in loadedInterestIds and maps each to a view
 * model. The read is deferred until subscription, runs on the io scheduler and delivers on the
 * main scheduler.
 */
package app.interests

import app.di20.ServiceProvider
import app.profile.interests.InterestMapper
import com.midelin.core.scheduler.SchedulerProvider
import interests2.InterestViewModel
import io.reactivex.Observable

class CachedInterestsLoader(
    private val loadedInterestIds: List<String>,
    private val userSessionManager: ServiceProvider,
    private val interestsViewMapper: InterestMapper,
    private val schedulerProvider: SchedulerProvider
) : InterestsLoader {

    override fun observe(): Observable<List<InterestViewModel>> =
        Observable
            .fromCallable { userSessionManager.interestRepository.getAllInterests() }
            .map { interests ->
                val selectedInterests = interests.filter { loadedInterestIds.contains(it.id) }
                return@map selectedInterests.map { interestsViewMapper.toItem(it) }
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
}
