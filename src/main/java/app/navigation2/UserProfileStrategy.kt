/*
 * Opens ProfileActivity for userId and passes null for the other two createIntent arguments.
 */
package app.navigation2

import android.app.Activity
import app.navigation.ActivityAction
import com.midelin.app.profile.ProfileActivity
import java.lang.ref.WeakReference

data class UserProfileStrategy(val userId: String) : ActivityAction {
    override fun perform(activity: WeakReference<Activity>) {
        activity.get()?.run {
            // Qualified with this@UserProfileStrategy because run makes the Activity the receiver.
            startActivity(ProfileActivity.createIntent(this, this@UserProfileStrategy.userId, null, null))
        }
    }
}
