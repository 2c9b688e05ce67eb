/*
 * Decodes JSON, turning an IOException into null; other exceptions still propagate.
 */
package app.ui.extensions

import com.squareup.moshi.JsonAdapter
import java.io.IOException

fun <T> JsonAdapter<T>.decode(json: String): T? {
  return try {
    fromJson(json)
  } catch (e: IOException) {
    null
  }
}
