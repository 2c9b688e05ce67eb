package logging

import app.logging.Logger

/**
 * Process-wide error sink: errors go to the logger set at start-up, and are dropped before one
 * is set.
 */
class ErrorLogger private constructor() {
    private var logger: Logger? = null

    fun setLogger(logger: Logger) {
        this.logger = logger
    }

    fun logError(tag: String, message: String, e: Throwable) {
        logger?.log(tag, message, e)
    }

    companion object {
        private val instance = ErrorLogger()

        @JvmStatic
        fun get(): ErrorLogger = instance

        @JvmStatic
        fun getInstance(): ErrorLogger = instance
    }
}
