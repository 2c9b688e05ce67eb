/*
 * Wraps System.currentTimeMillis in an injectable class that returns the current epoch time in
 * milliseconds.
 */
package com.cydanix.discussions.utils

import javax.inject.Inject

class TimeProvider @Inject constructor() {

    fun now(): Long {
        return System.currentTimeMillis()
    }
}
