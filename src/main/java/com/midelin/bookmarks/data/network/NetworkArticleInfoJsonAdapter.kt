/*
 * Converts NetworkArticleInfo to and from JSON objects. fromJson reads each known name into a
 * local and skips unknown names. Only after the object closes does it check the required fields
 * and build the data class. toJson writes all nine names in a fixed order, reusing three delegate
 * adapters taken from the supplied Moshi.
 */
package com.midelin.bookmarks.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NetworkArticleInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NetworkArticleInfo>() {
  /**
   * selectName returns a name's position in this list, so this order must match the numbered
   * branches in fromJson; for example, wikiId is 8.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description", "id", "imageUrl",
      "isArticle", "namespace", "title", "wikiDomain", "wikiHasDiscussions", "wikiId")

  /**
   * Shared by description, imageUrl, namespace, title and wikiDomain; a JSON null yields null
   * here, and only the id and wikiId branches reject it.
   */
  private val descriptionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Boxed Boolean so a JSON null maps to null; also used for wikiHasDiscussions.
   */
  private val isArticleAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isArticle")

  /**
   * Capacity 40 is the exact result length: 21 for the prefix, 18 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("NetworkArticleInfo").append(')') }

  override fun fromJson(reader: JsonReader): NetworkArticleInfo {
    var description: String? = null
    var id: String? = null
    var imageUrl: String? = null
    var isArticle: Boolean? = null
    var namespace: String? = null
    var title: String? = null
    var wikiDomain: String? = null
    var wikiHasDiscussions: Boolean? = null
    var wikiId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated name overwrites the earlier value, since each branch only reassigns its local.
      when (reader.selectName(options)) {
        0 -> description = descriptionAdapter.fromJson(reader)
        // A present but null id fails here at once with unexpectedNull, while a missing id fails
        // only after endObject.
        1 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> imageUrl = descriptionAdapter.fromJson(reader)
        3 -> isArticle = isArticleAdapter.fromJson(reader)
        4 -> namespace = descriptionAdapter.fromJson(reader)
        5 -> title = descriptionAdapter.fromJson(reader)
        6 -> wikiDomain = descriptionAdapter.fromJson(reader)
        7 -> wikiHasDiscussions = isArticleAdapter.fromJson(reader)
        8 -> wikiId = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wikiId", "wikiId",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"id":"a","wikiId":"w"} this yields an object whose other seven fields are null.
    return NetworkArticleInfo(
        description = description,
        id = id ?: throw Util.missingProperty("id", "id", reader),
        imageUrl = imageUrl,
        isArticle = isArticle,
        namespace = namespace,
        title = title,
        wikiDomain = wikiDomain,
        wikiHasDiscussions = wikiHasDiscussions,
        wikiId = wikiId ?: throw Util.missingProperty("wikiId", "wikiId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: NetworkArticleInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    descriptionAdapter.toJson(writer, value.description)
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("imageUrl")
    descriptionAdapter.toJson(writer, value.imageUrl)
    writer.name("isArticle")
    isArticleAdapter.toJson(writer, value.isArticle)
    writer.name("namespace")
    descriptionAdapter.toJson(writer, value.namespace)
    writer.name("title")
    descriptionAdapter.toJson(writer, value.title)
    writer.name("wikiDomain")
    descriptionAdapter.toJson(writer, value.wikiDomain)
    writer.name("wikiHasDiscussions")
    isArticleAdapter.toJson(writer, value.wikiHasDiscussions)
    writer.name("wikiId")
    idAdapter.toJson(writer, value.wikiId)
    writer.endObject()
  }
}
