/*
 * Holds one notification payload; reading before assignment throws
 * UninitializedPropertyAccessException.
 */
package ads.payload

import app.notifications.OnSiteNotificationPayload

class PayloadHolder {
    lateinit var payload: OnSiteNotificationPayload
}
