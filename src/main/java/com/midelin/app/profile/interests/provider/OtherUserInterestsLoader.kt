/*
 * Builds another user's profile interests by loading the whole interest store once and keeping
 * only entries whose ids are in the given list, then mapping them to view models.
 */
package com.midelin.app.profile.interests.provider

import com.midelin.app.login.di.UserSessionManager
import com.midelin.app.profile.interests.InterestViewMapper
import com.midelin.app.profile.model.InterestViewModel
import com.midelin.core.scheduler.SchedulerProvider

import io.reactivex.Observable

class OtherUserInterestsLoader(
    private val loadedInterestIds: List<String>,
    private val userSessionManager: UserSessionManager,
    private val interestsViewMapper: InterestViewMapper,
    private val schedulerProvider: SchedulerProvider
) : InterestsLoader {

    /**
     * Ids absent from the store are dropped, and the result follows store order, not
     * loadedInterestIds order.
     */
    override fun observe(): Observable<List<InterestViewModel>> {
        // fromCallable runs load() once per subscription on io, then delivers a single list on
        // main and completes.
        return Observable.fromCallable { userSessionManager.interestStore().load() }
            .map { interests ->
                interests.filter { loadedInterestIds.contains(it.id) }.map(interestsViewMapper::toViewModel)
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
    }
}
