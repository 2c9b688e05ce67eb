/*
 * Serializes a string map into one string of key=value pairs joined by "-@@@-", writing null or
 * empty values as the text null, so mapOf("a" to "1", "b" to "") gives "a=1-@@@-b=null".
 */
package app.ui.extensions

/**
 * Functions used for String encoding of Maps.
 */

internal fun Map<String, String?>.encode(): String {
    with(StringBuilder()) {
        // first() throws NoSuchElementException on an empty map; the first pair gets no leading
        // separator.
        with(entries.first()) {
            append("$key=${value.nullIfEmpty()}")
        }
        with(keys.toList()) keyList@{
            with(values.toList()) valueList@{
                for (index in 1..<this@encode.size) {
                    append("-@@@-${this@keyList[index]}=${this@valueList[index].nullIfEmpty()}")
                }
            }
        }
        return toString()
    }
}

@JvmName("encodeMap")
internal fun encode(map: Map<String, String?>): String = map.encode()
