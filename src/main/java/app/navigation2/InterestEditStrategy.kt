/*
 * Opens InterestEditActivity with a bare explicit intent and no extras, and skips silently when
 * the weak reference is empty.
 */
package app.navigation2

import android.app.Activity
import android.content.Intent
import app.navigation.ActivityAction
import com.midelin.app.management.InterestEditActivity
import java.lang.ref.WeakReference

class InterestEditStrategy : ActivityAction {
    override fun perform(activity: WeakReference<Activity>) {
        activity.get()?.run {
            startActivity(Intent(this, InterestEditActivity::class.java))
        }
    }
}
