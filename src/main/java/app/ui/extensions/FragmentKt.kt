/*
 * Builds a fragment's arguments Bundle from key/value pairs and returns the same fragment for
 * chaining.
 */
package app.ui.extensions

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable

fun <T: Fragment> T.withArguments(vararg pairs: Pair<String, Any?>): T {
  return apply {
    val bundle = Bundle(pairs.size)

    for ((key, value) in pairs) {
      // Order matters: a String matches before Serializable, a Parcelable that is also
      // Serializable is stored as Parcelable, and a null value leaves its key absent.
      when (value) {
        null -> {  }
        is String -> bundle.putString(key, value)
        is Int -> bundle.putInt(key, value)
        is Boolean -> bundle.putBoolean(key, value)
        is Parcelable -> bundle.putParcelable(key, value)
        is Serializable -> bundle.putSerializable(key, value)
        else -> throw IllegalStateException("Value type not supported.")
      }
    }

    arguments = bundle
  }
}
