/*
 * Converts between JSON text and a string-keyed map, using a Moshi adapter built once per
 * instance. parse returns an empty map both when reading throws IOException and when the adapter
 * yields null.
 */
package app.discussions2

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.io.IOException

class JsonModelParser(moshi: Moshi) {

    private val adapter = moshi.adapter<Map<String, Any>>(
        Types.newParameterizedType(
            MutableMap::class.java,
            String::class.java,
            Any::class.java)
    )

    fun parse(content: String): Map<String, Any> =
        try {
            adapter.fromJson(content)
        } catch (e: IOException) {
            mapOf()
        }.orEmpty()

    fun toJson(jsonModel: Map<String, Any>): String = adapter.toJson(jsonModel)
}
