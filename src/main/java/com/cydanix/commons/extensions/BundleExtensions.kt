/*
 * Reads Bundle values even when the Bundle itself is null. The required getters throw
 * IllegalArgumentException naming the key when the Bundle or the value is missing. The optional
 * Boolean falls back to its default.
 */
package com.cydanix.commons.extensions

import android.os.Bundle
import java.io.Serializable

fun Bundle?.getRequiredString(key: String): String {
    return this?.getString(key) ?: throw IllegalArgumentException("$key is required")
}

fun Bundle?.getRequiredSerializable(key: String): Serializable {
    return this?.getSerializable(key) ?: throw IllegalArgumentException("$key is required")
}

fun Bundle?.getOptionalBoolean(key: String, defaultValue: Boolean = false): Boolean {
    return this?.getBoolean(key, defaultValue) ?: defaultValue
}
