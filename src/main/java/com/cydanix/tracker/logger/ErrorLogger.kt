/*
 * One shared instance passes each logged Throwable to every registered Logger, with the
 * Throwable's message or an empty string.
 */
package com.cydanix.tracker.logger

/**
 * Hands errors to the registered [Logger]s (e.g. the crash reporter).
 */
class ErrorLogger private constructor() {

    private val loggers = mutableListOf<Logger>()

    @Synchronized
    fun registerLogger(logger: Logger) {
        loggers.add(logger)
    }

    fun log(tag: String, e: Throwable) {
        // Loggers are called on a copy taken under the lock, so a logger can register while errors
        // are being delivered.
        synchronized(this) { loggers.toList() }.forEach { it.log(tag, e.message.orEmpty(), e) }
    }

    companion object {
        private val instance = ErrorLogger()

        @JvmStatic
        fun get(): ErrorLogger = instance
    }
}
