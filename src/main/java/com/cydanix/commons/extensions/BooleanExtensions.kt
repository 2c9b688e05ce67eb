package com.cydanix.commons.extensions

/**
 * Converts boolean to Int
 */
fun Boolean.toInt(): Int {
    // true maps to 1 and false maps to 0.
    return if (this) 1 else 0
}
