/*
 * Offers a strict parse that lets parse errors propagate and a lenient parse that returns null
 * instead.
 */
package app.storage

class ColorParser(private val androidColorParser: AndroidColorParser) {

    fun parseColor(color: String): Int =
            androidColorParser.parseColor(color)

    /**
     * Any exception, including one from a null or malformed string, becomes null here.
     */
    fun parseColorOrNull(color: String?): Int? = try {
        androidColorParser.parseColor(color)
    } catch (e: Exception) {
        null
    }
}
