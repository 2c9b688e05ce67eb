/*
 * Marks a pushed request as opened on the IO scheduler, discarding the result and turning any
 * error into Unit so callers never see a failure.
 */
package app.notification

import app.push.PushEventRepository
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.Single

class DismissNotificationUseCase(
        private val requestProvider: PushEventRepository,
        private val schedulerProvider: SchedulerProvider
) {
    fun dismissRequest(requestId: String): Single<Unit> = requestProvider.markOpened(requestId)
            .map { }
            .onErrorReturn { }
            .subscribeOn(schedulerProvider.io())
}
