/*
 * Opens DiscussionNotificationActivity for one wiki, and does nothing if the weakly held activity
 * is gone.
 */
package app.navigation2

import android.app.Activity
import app.navigation.ActivityAction
import app.notifications.OnSiteNotificationPayload
import com.midelin.app.discussion.notification.DiscussionNotificationActivity
import java.lang.ref.WeakReference

data class InterestNotificationStrategy(
    val wikiId: String
) : ActivityAction {
    override fun perform(activity: WeakReference<Activity>) {
        activity.get()?.run {
            // createIntent takes a payload rather than an id, so wikiId is wrapped in
            // OnSiteNotificationPayload first.
            startActivity(
                DiscussionNotificationActivity.createIntent(
                    this, OnSiteNotificationPayload(
                        wikiId
                    )
                )
            )
        }
    }
}
