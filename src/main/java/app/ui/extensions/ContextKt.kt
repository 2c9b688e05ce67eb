/*
 * Context checks: night mode reads only the night bits of uiMode, a null context counts as not
 * night, and a non-Activity context never counts as destroyed.
 */
package app.ui.extensions

import android.app.Activity
import android.content.Context
import android.content.res.Configuration

fun Context?.isNightMode(): Boolean {
  if (this == null) {
    return false
  }
  val flags = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
  return flags == Configuration.UI_MODE_NIGHT_YES
}

fun Context.isActivityDestroyed(): Boolean {
  return if (this is Activity) {
    isDestroyed
  } else {
    false
  }
}
