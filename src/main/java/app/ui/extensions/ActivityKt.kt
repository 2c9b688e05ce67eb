/*
 * Activity helpers for reading a required string extra, checking orientation and API level, making
 * the status bar transparent, and starting activities with no transition.
 */
package app.ui.extensions

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

/**
 * Any exception from getStringExtraOrThrow (null, missing or empty value) finishes the activity,
 * but the caller still gets String.empty and keeps running, because finish() only requests
 * closing.
 */
fun Activity.getStringExtraOrFinish(
        intent: Intent = this.intent,
        key: String
): String {
  return try {
    intent.getStringExtraOrThrow(key)
  } catch (e: Exception) {
    finish()
    String.empty
  }
}

val Activity.isLandscape: Boolean
  get() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

val isNougatOrHigher: Boolean
  get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

val isOreoOrHigher: Boolean
  get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

fun Activity.makeStatusBarTransparent() {
  window.apply {
    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    // Assignment replaces every earlier flag: content lays out under the status bar, and the
    // status bar icons turn dark.
    decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    statusBarColor = Color.TRANSPARENT
  }
}

fun Activity.startActivitiesNoAnim(intents: Array<Intent>) {
  startActivities(intents)
  overridePendingTransition(0, 0)
}

fun Activity.startActivityNoAnim(intent: Intent) {
  startActivity(intent)
  overridePendingTransition(0, 0)
}
