/*
 * Sends push notification events to the session's notificationStatsService and hides every outcome
 * behind a plain Unit.
 */
package com.midelin.app.push.api

import com.midelin.app.login.di.UserSessionManager
import com.midelin.app.push.model.PushEventPayload

import io.reactivex.Single

import javax.inject.Inject

class NotificationStatsRequestProvider @Inject constructor(
    private val userSessionManager: UserSessionManager
) {
    fun registerPushOpened(id: String): Single<Unit> = register(id, OPENED)

    /**
     * The response is discarded and errors become Unit too, so callers cannot tell whether the
     * event was recorded.
     */
    private fun register(id: String, type: String): Single<Unit> =
        userSessionManager
            .notificationStatsService()
            .registerEvent(PushEventPayload(id, type))
            .map { }
            .onErrorReturn { }

    private companion object {
        const val OPENED = "opened"
    }
}
