/*
 * Reports push-notification events to the stats service.
 */
package app.push

import app.di20.ServiceProvider
import com.midelin.app.push.model.PushEventPayload
import io.reactivex.Single

class PushEventRepository(private val userSessionManager: ServiceProvider) {

    private companion object

    fun markOpened(id: String): Single<Unit> {
        return postEvent(id, "opened")
    }

    private fun postEvent(id: String, type: String): Single<Unit> {
        // map turns any response into Unit, and onErrorReturn turns errors into Unit too, so
        // callers get a success even when the post fails.
        return userSessionManager.notificationStatsService.registerEvent(PushEventPayload(id, type))
                .map {  }.onErrorReturn {  }
    }
}
