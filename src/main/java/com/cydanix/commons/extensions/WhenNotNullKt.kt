/*
 * Runs the callback with the value only when it is non-null.
 */
package com.cydanix.commons.extensions

fun <T> whenNotNull(input: T?, callback: (T) -> Unit) {
    if (input != null) {
        callback(input)
    }
}
