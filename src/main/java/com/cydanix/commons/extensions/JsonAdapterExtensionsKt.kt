/*
 * Parses JSON with a Moshi adapter, giving null instead of throwing IOException.
 */
package com.cydanix.commons.extensions

import com.squareup.moshi.JsonAdapter
import java.io.IOException

fun <T> JsonAdapter<T>.fromJsonOrNull(json: String): T? {
    return try {
        fromJson(json)
    } catch (e: IOException) {
        null
    }
}
