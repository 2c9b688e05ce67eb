package com.cydanix.tracker.logger

/**
 * A destination for errors reported through [ErrorLogger].
 */
interface Logger {
    fun log(tag: String, message: String, e: Throwable)
}
