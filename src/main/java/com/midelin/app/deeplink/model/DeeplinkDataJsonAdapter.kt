/*
 * Converts DeeplinkData to and from JSON objects, with one key per property. fromJson matches each
 * key against a fixed options table and reads its value with a per-type delegate adapter. It also
 * clears that key's bit in an int mask. After the object ends, the mask decides the constructor:
 * the plain constructor when all 19 keys were seen, otherwise Kotlin's defaults constructor, found
 * by reflection once and then cached. toJson writes the same 19 names in the same order. Delegate
 * adapters are resolved when this adapter is built, so the given Moshi must be able to supply the
 * Wiki, theme and story adapters.
 */
package com.midelin.app.deeplink.model

import com.midelin.app.api.feed.FeedItemDTO
import com.midelin.app.api.interests.InterestThemeResponse
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DeeplinkDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeeplinkData>() {
  /**
   * A name's position in this list is the index selectName returns, the when branch taken and the
   * mask bit cleared. Reordering or inserting a name therefore means changing all three together.
   * For example, "title" is index 5 and clears bit 5 (value 32).
   */
  private val options: JsonReader.Options = JsonReader.Options.of("siteId",
      "userId", "postId", "replyId", "interestId", "title", "name", "interestName", "sortType",
      "articleSlug", "baseUrl", "fallbackUrl", "languageCode", "categories", "wiki", "articleId",
      "articleTitle", "theme", "story")

  /**
   * One String adapter, resolved once, reads and writes all 15 String properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "siteId")

  /**
   * Built from a parameterized List<String> type, so Moshi knows the element type when it picks
   * the collection adapter.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "categories")

  private val nullableWikiAdapter: JsonAdapter<Deeplink.Wiki?> = moshi.adapter(Deeplink.Wiki::class.java, emptySet(),
      "wiki")

  private val nullableInterestThemeResponseAdapter: JsonAdapter<InterestThemeResponse?> =
      moshi.adapter(InterestThemeResponse::class.java, emptySet(), "theme")

  private val nullableFeedItemDTOAdapter: JsonAdapter<FeedItemDTO?> =
      moshi.adapter(FeedItemDTO::class.java, emptySet(), "story")

  @Volatile
  private var constructorRef: Constructor<DeeplinkData>? = null

  /**
   * A capacity of 34 is the exact length of the built text: 21 for the prefix, 12 for the class
   * name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("DeeplinkData").append(')')
  }

  override fun fromJson(reader: JsonReader): DeeplinkData {
    val result: DeeplinkData
    // All 32 bits start set, and each key read clears its own bit among the low 19. A bit still
    // set there after the loop means that property was absent from the JSON.
    var mask0 = -1
    reader.beginObject()
    var siteId: String? = null
    var userId: String? = null
    var postId: String? = null
    var replyId: String? = null
    var interestId: String? = null
    var title: String? = null
    var name: String? = null
    var interestName: String? = null
    var sortType: String? = null
    var articleSlug: String? = null
    var baseUrl: String? = null
    var fallbackUrl: String? = null
    var languageCode: String? = null
    var categories: List<String>? = null
    var wiki: Deeplink.Wiki? = null
    var articleId: String? = null
    var articleTitle: String? = null
    var theme: InterestThemeResponse? = null
    var story: FeedItemDTO? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well, so the reader ends up at the next name. Otherwise
          // the next selectName would land on a value.
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null is accepted and still clears the bit, so a present null and an
          // absent key both end up null. If a key appears twice, the later value overwrites the
          // earlier one.
          siteId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          userId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          postId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          replyId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          interestId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          interestName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          sortType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          articleSlug = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          baseUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          fallbackUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          languageCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          categories = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          wiki = nullableWikiAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          articleId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          articleTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          theme = nullableInterestThemeResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          story = nullableFeedItemDTOAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfff80000 is -1 with bits 0 to 18 cleared, which happens only when all 19 keys appeared at
    // least once. For example, {"postId":"p1","sortType":"new"} leaves mask0 at 0xfffffefb and
    // takes the else branch.
    if (mask0 == 0xfff80000.toInt()) {
      result = DeeplinkData(
        siteId = siteId,
        userId = userId,
        postId = postId,
        replyId = replyId,
        interestId = interestId,
        title = title,
        name = name,
        interestName = interestName,
        sortType = sortType,
        articleSlug = articleSlug,
        baseUrl = baseUrl,
        fallbackUrl = fallbackUrl,
        languageCode = languageCode,
        categories = categories,
        wiki = wiki,
        articleId = articleId,
        articleTitle = articleTitle,
        theme = theme,
        story = story
      )
    } else {
      // Some properties were absent: use the synthetic defaults constructor with the mask.
      var localConstructor = constructorRef
      if (localConstructor == null) {
        // The parameter types must match the data class constructor in order, followed by the int
        // mask and the marker type. This lookup runs on the first object that lacks a key, and its
        // result is stored in constructorRef for later calls.
        localConstructor = DeeplinkData::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            List::class.java, Deeplink.Wiki::class.java, String::class.java, String::class.java,
            InterestThemeResponse::class.java, FeedItemDTO::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      }
      // Kotlin's defaults constructor replaces the passed value with the property's default (null
      // here) for each mask bit that is set. The trailing null fills the marker parameter.
      result = localConstructor!!.newInstance(siteId, userId, postId, replyId, interestId, title,
          name, interestName, sortType, articleSlug, baseUrl, fallbackUrl, languageCode,
          categories, wiki, articleId, articleTitle, theme, story, mask0, null)
    }
    return result
  }

  /**
   * A null value throws instead of writing JSON null. Callers that need to write nulls wrap this
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: DeeplinkData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All 19 names are written in options order whatever their values. Whether a null-valued
    // property appears in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("siteId")
    nullableStringAdapter.toJson(writer, value_.siteId)
    writer.name("userId")
    nullableStringAdapter.toJson(writer, value_.userId)
    writer.name("postId")
    nullableStringAdapter.toJson(writer, value_.postId)
    writer.name("replyId")
    nullableStringAdapter.toJson(writer, value_.replyId)
    writer.name("interestId")
    nullableStringAdapter.toJson(writer, value_.interestId)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("interestName")
    nullableStringAdapter.toJson(writer, value_.interestName)
    writer.name("sortType")
    nullableStringAdapter.toJson(writer, value_.sortType)
    writer.name("articleSlug")
    nullableStringAdapter.toJson(writer, value_.articleSlug)
    writer.name("baseUrl")
    nullableStringAdapter.toJson(writer, value_.baseUrl)
    writer.name("fallbackUrl")
    nullableStringAdapter.toJson(writer, value_.fallbackUrl)
    writer.name("languageCode")
    nullableStringAdapter.toJson(writer, value_.languageCode)
    writer.name("categories")
    nullableListOfStringAdapter.toJson(writer, value_.categories)
    writer.name("wiki")
    nullableWikiAdapter.toJson(writer, value_.wiki)
    writer.name("articleId")
    nullableStringAdapter.toJson(writer, value_.articleId)
    writer.name("articleTitle")
    nullableStringAdapter.toJson(writer, value_.articleTitle)
    writer.name("theme")
    nullableInterestThemeResponseAdapter.toJson(writer, value_.theme)
    writer.name("story")
    nullableFeedItemDTOAdapter.toJson(writer, value_.story)
    writer.endObject()
  }
}
