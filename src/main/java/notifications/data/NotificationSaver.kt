/*
 * Stores an in-app message as a notification inside an Rx Single, then emits the original payload,
 * also on mapping or insert failure through onErrorReturn.
 */
package notifications.data

import app.inappmessage.InAppMessage
import app.notification2.NotificationDao
import io.reactivex.Single

class NotificationSaver(
    private val notificationDao: NotificationDao,
    private val mapper: NotificationMapper
) {

    fun savePayload(payload: InAppMessage): Single<InAppMessage> {
        return Single.fromCallable {
            val dao = mapper.mapPayload(payload)
            dao?.let {
                notificationDao.insert(it)
            }
            payload
        }.onErrorReturn { payload }
    }
}
