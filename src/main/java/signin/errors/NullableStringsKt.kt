package signin.errors

/**
 * Returns this string, or an empty string when it is null.
 */
fun String?.orEmpty(): String = this ?: ""
