/*
 * Flattens a string map into one label string, in the map's iteration order.
 */
package com.cydanix.commons.extensions

// Joins the entries as key=value pairs separated by "-@@@-"
fun Map<String, String>.toLabel(): String {
    val builder =  StringBuilder()
    // An empty map throws on first(), and an empty value prints as "null", so mapOf("a" to "", "b"
    // to "c") gives a=null-@@@-b=c.
    builder.append(entries.first().key + "=" + entries.first().value.emptyToNull())
    val remainingKeys = keys.toList()
    val remainingValues = values.toList()
    for (index in 1 until size) {
        builder.append("-@@@-" + remainingKeys[index] + "=" + remainingValues[index].emptyToNull())
    }
    return builder.toString()
}
