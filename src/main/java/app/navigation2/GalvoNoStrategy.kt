/*
 * Launches GalvoNoActivity for one fandomId from the weakly held activity; if that activity has
 * been collected, nothing starts.
 */
package app.navigation2

import android.app.Activity
import app.navigation.ActivityAction
import com.midelin.app.galvono.GalvoNoActivity
import java.lang.ref.WeakReference

data class GalvoNoStrategy(
    val fandomId: String
) : ActivityAction {
    override fun perform(activity: WeakReference<Activity>) {
        activity.get()?.run {
            startActivity(GalvoNoActivity.newIntent(this, fandomId))
        }
    }
}
