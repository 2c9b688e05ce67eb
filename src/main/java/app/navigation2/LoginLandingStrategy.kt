/*
 * Pushes LoginLandingActivity onto the current activity's back stack with no flags, unlike
 * LoginLandingLauncher, which clears the task.
 */
package app.navigation2

import android.app.Activity
import android.content.Intent
import app.navigation.ActivityAction
import com.midelin.app.login.landing.LoginLandingActivity
import java.lang.ref.WeakReference

class LoginLandingStrategy : ActivityAction {
    override fun perform(activity: WeakReference<Activity>) {
        activity.get()?.run {
            startActivity(Intent(this, LoginLandingActivity::class.java))
        }
    }
}
