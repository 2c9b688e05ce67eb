package common

/**
 * Cleans ids and domains taken from intents and links before they are stored in fragment
 * arguments: surrounding whitespace is dropped.
 */
object Sanitizer {
    fun sanitize(value: String): String = value.trim()
}
