package app.logging

/**
 * Where ErrorLogger sends the errors it is given.
 */
interface Logger {
    fun log(tag: String, message: String, e: Throwable)
}
