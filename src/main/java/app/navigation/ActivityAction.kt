/*
 * A navigation step performed on an activity that is held only weakly.
 */
package app.navigation

import android.app.Activity
import java.lang.ref.WeakReference

interface ActivityAction {

    fun perform(activity: WeakReference<Activity>)
}
