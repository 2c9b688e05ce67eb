/*
 * Null-tolerant Bundle readers: a null bundle yields the default for booleans, and required values
 * throw an IllegalArgumentException naming the key.
 */
package app.ui.extensions

import android.os.Bundle
import java.io.Serializable

fun Bundle?.getBooleanOr(key: String, defaultValue: Boolean = false): Boolean {
  return this?.getBoolean(key, defaultValue) ?: defaultValue
}

fun Bundle?.getSerializableOrThrow(key: String): Serializable {
  return this?.getSerializable(key) ?: throw IllegalArgumentException("$key is required")
}

fun Bundle?.getStringOrThrow(key: String): String {
  return this?.getString(key) ?: throw IllegalArgumentException("$key is required")
}
