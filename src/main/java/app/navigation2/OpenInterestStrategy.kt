/*
 * Opens InterestActivity for interestId through its factory, the same route FandomTopicHandler
 * uses after a slug lookup; it does nothing if the activity is gone.
 */
package app.navigation2

import android.app.Activity
import app.navigation.ActivityAction
import com.midelin.app.interest.InterestActivity
import java.lang.ref.WeakReference

data class OpenInterestStrategy(val interestId: String) : ActivityAction {
    override fun perform(activity: WeakReference<Activity>) {
        activity.get()?.run {
            startActivity(InterestActivity.factory.newIntent(this, interestId))
        }
    }
}
