package app.ui.extensions

import typeutil.h_2
import java.io.IOException

/**
 * Only IOException becomes null. Other exceptions from fromJson propagate.
 */
fun <T> h_2<T>.decode(json: String): T? {
  return try {
    fromJson(json)
  } catch (e: IOException) {
    null
  }
}
