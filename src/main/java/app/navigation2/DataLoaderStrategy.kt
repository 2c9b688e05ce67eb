/*
 * Starts DataLoaderActivity from a still-live activity and tells it whether the user just signed
 * in.
 */
package app.navigation2

import android.app.Activity
import app.navigation.ActivityAction
import com.midelin.app.loader.DataLoaderActivity
import java.lang.ref.WeakReference

/**
 * justSignedIn defaults to false when omitted.
 */
data class DataLoaderStrategy(val justSignedIn: Boolean = false) : ActivityAction {
    override fun perform(activity: WeakReference<Activity>) {
        activity.get()?.run {
            startActivity(DataLoaderActivity.newIntent(this, justSignedIn))
        }
    }
}
