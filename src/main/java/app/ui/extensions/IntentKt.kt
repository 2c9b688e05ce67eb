/*
 * Intent helpers that add launch flags and return the same intent for chaining, plus readers for
 * string extras.
 */
package app.ui.extensions

import android.content.Intent

fun Intent.newDocument(): Intent {
  addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
  return this
}

fun Intent.clearTop(): Intent {
  addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
  return this
}

fun Intent.getBrowserFallbackUrl(): String? {
  return getStringExtra("browser_fallback_url")
}

fun Intent?.getStringExtraOrThrow(key: String): String {
  return this?.getStringExtra(key).let {
    when {
      // An empty string counts as missing, as does a null intent.
      it.isNullOrEmpty() -> throw IllegalArgumentException("$key is required")
      else -> it!!
    }
  }
}

fun Intent.newTask(): Intent {
  addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
  return this
}
