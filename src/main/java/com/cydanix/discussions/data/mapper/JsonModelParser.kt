/*
 * Converts between JSON text and a string-keyed map of arbitrary values, using one Moshi adapter
 * built at construction and shared by parsing and serializing.
 */
package com.cydanix.discussions.data.mapper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import javax.inject.Inject

class JsonModelParser @Inject constructor(
    moshi: Moshi
) {

    private val adapter: JsonAdapter<Map<String, Any?>> =
        moshi.adapter(Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Any::class.java
        ))

    /**
     * An IOException, such as malformed or empty input, and a top-level JSON null both give an
     * empty map. Other exception types are not caught here.
     */
    fun parse(content: String): Map<String, Any?> =
        try {
            adapter.fromJson(content)
        } catch (exception: IOException) {
            null
        }.orEmpty()

    fun serialize(jsonModel: Map<String, Any?>): String = adapter.toJson(jsonModel)
}
