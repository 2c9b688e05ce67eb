/*
 * Reports to the stats request provider that the push with the given request id was opened. The
 * request runs on the io scheduler, and the result carries no data.
 */
package com.midelin.app.discussion.notification.domain.usecase

import com.midelin.app.push.api.NotificationStatsRequestProvider
import com.midelin.core.scheduler.SchedulerProvider

import io.reactivex.Single

import javax.inject.Inject

class SendOpenEventUseCase @Inject constructor(
    private val requestProvider: NotificationStatsRequestProvider,
    private val schedulerProvider: SchedulerProvider
) {
    /**
     * There is no observeOn, so subscribers receive Unit on the io scheduler thread.
     */
    fun sendOpenEvent(requestId: String): Single<Unit> =
        requestProvider
            .registerPushOpened(requestId)
            // errors are swallowed so the caller always gets a result
            .map { Unit }
            .onErrorReturn { Unit }
            .subscribeOn(schedulerProvider.io())
}
