/*
 * Turns a document tree of nested maps, keyed by "type", "content", "attrs" and "marks", into a
 * flat list of Section objects. In parse, a poll attachment takes priority over the content.
 * Otherwise each top-level node goes through parseNode to a builder; null results are dropped,
 * trailing blank text is trimmed and an optional title is prepended. OpenGraph and image nodes use
 * their integer "id" attribute as an index into the attachment lists, and OpenGraphHelper supplies
 * their URLs, titles and site names. The private map accessors turn missing or mistyped values
 * into empty values or defaults, so malformed nodes parse to empty or null sections instead of
 * throwing.
 */
package app.discussions2

import app.ui.extensions.empty
import com.cydanix.discussions.data.Poll
import com.cydanix.discussions.data.mapper.Attachments
import com.cydanix.discussions.data.mapper.IndentSpanSettingsProvider
import com.cydanix.discussions.view.opengraph.OpenGraphTypeResolver
import com.cydanix.discussions.view.opengraph.type.OpenGraphViewType
import discussion.sections.DividerSection
import discussion.sections.BulletListSection
import discussion.sections.CodeBlockSection
import discussion.sections.ImageSection
import discussion.sections.SpacerSection
import discussion.sections.LinkAttribute
import discussion.sections.MentionTextAttributeType
import discussion.sections.OpenGraphSmallSection
import discussion.sections.OpenGraphSquareSection
import discussion.sections.OpenGraphTextSection
import discussion.sections.OpenGraphWideSection
import discussion.sections.OrderedListSection
import discussion.sections.PollTextSection
import discussion.sections.PollVisualSection
import discussion.sections.Section
import discussion.sections.TextAttribute
import discussion.sections.TextAttributeType
import discussion.sections.TextSection
import discussion.sections.TitleSection

class SectionsParser(
    private val resolver: OpenGraphTypeResolver,
    private val indentSpanSettingsProvider: IndentSpanSettingsProvider,
    private val sectionsParserHelper: OpenGraphHelper
) {

    /**
     * Returns true when any top-level node parses to a non-text section, or to a text section with
     * non-blank text. For example, one blank paragraph plus a node of unknown type gives false.
     * The thread id is String.empty because the sections are discarded.
     */
    fun hasRenderableContent(content: Map<String, Any?>, attachments: Attachments): Boolean {
        return content.getMapList("content")
            .any {
                val section = parseNode(it, String.empty, attachments)
                when (section) {
                    is TextSection -> section.text.isNotBlank()
                    null -> false
                    else -> {
                        true
                    }
                }
            }
    }

    fun parse(
        title: String = String.empty,
        content: Map<String, Any?>,
        threadId: String,
        postId: String?,
        attachments: Attachments
    ): List<Section> {

        // When polls are attached and postId is set, the content and title are ignored. Only the
        // first poll is returned, always unlocked.
        if (attachments.polls.isNotEmpty() && postId != null) {
            return listOf(buildPoll(threadId, postId, attachments.polls.first(), false))

        } else {
            return content.getMapList("content")
                .mapNotNull { parseNode(it, threadId, attachments) }
                .removeTrailingEmptyText()
                .let { list ->
                    if (title.isNotEmpty()) {
                        // The title is inserted after trailing blank text has been trimmed, so it
                        // is never removed even when no content sections remain.
                        list.toMutableList().apply { add(0, TitleSection(threadId, title)) }.toList()
                    } else {
                        list
                    }
                }
        }
    }

    /**
     * Nested lists come back through here for their items. An unknown or missing type returns
     * null, and every caller drops null results.
     */
    private fun parseNode(item: Map<String, Any?>, threadId: String, attachments: Attachments): Section? {
        return when (item.getString("type")) {
            "paragraph" -> buildParagraph(item.getMapList("content"), threadId)
            "openGraph" -> buildOpenGraph(item.getMap("attrs"), threadId, attachments)
            "image" -> getImage(item.getMap("attrs"), threadId, attachments)
            "bulletList" -> buildBulletList(item.getMapList("content"), threadId, attachments)
            "orderedList" -> buildOrderedList(item.getMapList("content"), threadId, attachments)
            "code_block" -> buildCodeBlock(item.getMapList("content"), threadId)
            else -> null
        }
    }

    /**
     * Joins the text of all child nodes into one string. Each mark becomes an attribute whose
     * range runs from the builder length before the append to that length plus the text length.
     * For example, "ab" followed by a linked "cd" gives one link attribute over 2..4. An empty
     * paragraph still yields a TextSection.
     */
    private fun buildParagraph(content: List<Map<String, Any?>>, threadId: String): Section {
        val builder = StringBuilder()
        val attrs = mutableListOf<TextAttribute>()
        content.forEach {
            val text = it.getString("text")
            it.getMapList("marks").forEach {
                val type = it.getString("type")
                val attributes = it.getMap("attrs")

                // Unknown mark types yield null and add no attribute. A link's href goes through
                // getBaseUrl.
                val attr: TextAttributeType? = when (type) {
                    "em" -> SpacerSection
                    "strong" -> DividerSection
                    "link" -> LinkAttribute(sectionsParserHelper.getBaseUrl(attributes.getString("href")))
                    "mention" -> MentionTextAttributeType(attributes.getString("userId"), attributes.getString("userName"))
                    else -> null
                }
                attr?.let {
                    // The range must be taken before the append on the next lines; appending first
                    // would shift every range by the node's own length. Several marks on one node
                    // add several attributes with the same range.
                    attrs += TextAttribute(builder.length, builder.length + text.length, it)
                }
            }
            builder.append(text)
        }

        return TextSection(threadId, builder.toString(), attrs)
    }

    /**
     * If "id" is missing it defaults to -1, and a missing or out-of-range id makes getOrNull
     * return null. That leads to the fallback text section, whose title is the raw url and whose
     * site name is its host.
     */
    private fun buildOpenGraph(attrs: Map<String, Any?>, threadId: String, attachments: Attachments): Section {
        val url = attrs.getString("url")
        val id = attrs.getInt("id", -1)

        return attachments.openGraphs.getOrNull(id)?.let { openGraph ->
            val link = openGraph.url
            // The resolver picks the layout. Wide and square cards get a full-width image, small
            // cards get a one-third-width image, and every other type gets text only. All card
            // sections use the attachment's url rather than the node's "url" attribute.
            when (resolver.resolve(openGraph)) {
                OpenGraphViewType.WIDE_CONTENT -> OpenGraphWideSection(
                    threadId = threadId,
                    url = link,
                    isVideo = openGraph.isVideo,
                    imageUrl =sectionsParserHelper.getImageUrl(openGraph.imageUrl, openGraph.imageWidth, openGraph.imageHeight),
                    title = sectionsParserHelper.getTitle(openGraph, link),
                    siteName = sectionsParserHelper.getSiteName(openGraph, link)
                )

                OpenGraphViewType.SQUARE_CONTENT -> OpenGraphSquareSection(
                    threadId = threadId,
                    url = link,
                    isVideo = openGraph.isVideo,
                    imageUrl = sectionsParserHelper.getImageUrl(openGraph.imageUrl, openGraph.imageWidth, openGraph.imageHeight),
                    title = sectionsParserHelper.getTitle(openGraph, link),
                    siteName = sectionsParserHelper.getSiteName(openGraph, link)
                )

                OpenGraphViewType.SMALL_CONTENT -> OpenGraphSmallSection(
                    threadId = threadId,
                    url = link,
                    imageUrl = sectionsParserHelper.getSmallImageUrl(openGraph.imageUrl, openGraph.imageWidth, openGraph.imageHeight),
                    title = sectionsParserHelper.getTitle(openGraph, link),
                    siteName = sectionsParserHelper.getSiteName(openGraph, link)
                )

                else -> OpenGraphTextSection(
                    threadId = threadId,
                    url = link,
                    title = sectionsParserHelper.getTitle(openGraph, link),
                    siteName = sectionsParserHelper.getSiteName(openGraph, link)
                )
            }

        } ?: OpenGraphTextSection(
            threadId = threadId,
            url = url,
            title = sectionsParserHelper.getTitle(url = url),
            siteName = sectionsParserHelper.getSiteName(url = url)
        )
    }

    /**
     * Each of URL, width and height comes from the attachment at index "id" when it exists, or
     * else from the node's inline "attachments" map. A blank URL yields null. The ratio is float
     * width over height, so 1200 by 800 gives 1.5. A height of 0 gives Infinity, or NaN when the
     * width is also 0. Only an attachment can mark the image as a GIF.
     */
    private fun getImage(attrs: Map<String, Any?>, threadId: String, attachments: Attachments): Section? {
        val id = attrs.getInt("id", -1)
        val image = attachments.contentImages.getOrNull(id)
        val attachmentsMap = attrs.getMap("attachments")

        val url = image?.imageUrl ?: attachmentsMap.getString("url")
        val width = image?.width ?: attachmentsMap.getInt("width")
        val height = image?.height ?: attachmentsMap.getInt("height")

        return if (url.isBlank()) {
            null
        } else {
            ImageSection(threadId, url, width.toFloat() / height, image?.mediaType == "image/gif")
        }
    }

    /**
     * Only the first child of each list item is parsed, and its other children are skipped. Items
     * that parse to null are left out, and a list with no items at all yields null.
     */
    private fun buildBulletList(content: List<Map<String, Any?>>, threadId: String, attachments: Attachments): Section? {
        val items = mutableListOf<Section>()
        content.forEach {
            val listItemContentNode = it.getMapList("content").firstOrNull() ?: return@forEach
            parseNode(listItemContentNode, threadId, attachments)?.let {
                items.add(it)
            }
        }
        return if (items.isEmpty()) {
            null
        } else {
            BulletListSection(threadId, items, indentSpanSettingsProvider.getSettings())
        }
    }

    /**
     * Follows the same item rules as buildBulletList but builds an OrderedListSection.
     */
    private fun buildOrderedList(content: List<Map<String, Any?>>, threadId: String, attachments: Attachments): Section? {
        val items = mutableListOf<Section>()
        content.forEach {
            val listItemContentNode = it.getMapList("content").firstOrNull() ?: return@forEach
            parseNode(listItemContentNode, threadId, attachments)?.let {
                items.add(it)
            }
        }
        return if (items.isEmpty()) {
            null
        } else {
            OrderedListSection(threadId, items, indentSpanSettingsProvider.getSettings())
        }
    }

    /**
     * Only the first child's text is used; missing or blank text yields null.
     */
    private fun buildCodeBlock(content: List<Map<String, Any?>>, threadId: String): Section? {
        val text = content.firstOrNull()?.getString("text")
        return if (text.isNullOrBlank())  {
            null
        } else {
            CodeBlockSection(threadId, text)
        }
    }

    /**
     * The visual layout is chosen only when every answer has an image. A poll with no answers also
     * counts as visual, because all() is true on an empty list.
     */
    private fun buildPoll(threadId: String, postId: String, poll: Poll, isLocked: Boolean): Section {
        val hasImages = poll.answers.all { it.image != null }
        return if (hasImages) {
            PollVisualSection(
                threadId = threadId,
                postId = postId,
                poll = poll,
                isLocked = isLocked
            )

        } else {
            PollTextSection(
                threadId = threadId,
                postId = postId,
                poll = poll,
                isLocked = isLocked
            )
        }
    }

    /**
     * The cast checks only that the value is a List; its elements are not checked here. A missing
     * or non-list value gives an empty list.
     */
    private fun Map<String, Any?>.getMapList(@Suppress("SameParameterValue") key: String): List<Map<String, Any?>> {
        return try {
             @Suppress("UNCHECKED_CAST")
             get(key) as? List<Map<String, Any?>> ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * A missing or non-map value gives an empty map, so chained lookups such as
     * getMap("attrs").getString(...) fall back to defaults.
     */
    private fun Map<String, Any?>.getMap(@Suppress("SameParameterValue") key: String): Map<String, Any?> {
        return try {
            @Suppress("UNCHECKED_CAST")
            get(key) as? Map<String, Any?> ?: emptyMap()
        } catch (e: Exception) {
            emptyMap()
        }
    }

    /**
     * A missing, null or non-string value makes the cast throw, and String.empty is returned.
     */
    private fun Map<String, Any?>.getString(@Suppress("SameParameterValue") key: String): String {
        return try {
            get(key) as String
        } catch (e: Exception) {
            String.empty
        }
    }

    /**
     * Accepts an Int, or a Double truncated toward zero, so 3.9 becomes 3. Any other value,
     * including a missing one, returns the default.
     */
    private fun Map<String, Any?>.getInt(@Suppress("SameParameterValue") key: String, default: Int = 0): Int {
        return try {
            (get(key) as? Int) ?: ((get(key) as Double).toInt())
        } catch (e: Exception) {
            default
        }
    }

    // Drops blank text sections from the end of the list.
    private fun List<Section>.removeTrailingEmptyText(): List<Section> {
        // Only blank text at the end is removed. For example, [text "a", image, text " "] becomes
        // [text "a", image], while a blank paragraph between other sections stays.
        return reversed()
            .dropWhile { it is TextSection && it.text.isBlank() }
            .reversed()
    }

    /**
     * This method removes the placeholder based on the id attribute or type of node.
     */
    fun removePlaceholders(content: Map<String, Any?>, removePlaceholder: Boolean = true): Map<String, Any?> {
        // With removal on, nodes of other types are all kept, and image and openGraph nodes are
        // kept only when their "id" is 0 or greater. A missing id counts as -1, so those nodes are
        // dropped. If "content" is missing or not a list, the result holds an empty list under
        // "content".
        val filtered = content.getMapList("content")
                .run { if (!removePlaceholder) this else filter {
                    (it.getString("type") != "image" && it.getString("type") != "openGraph") ||
                            it.getMap("attrs").getInt("id", -1) >= 0 }
                }

        // Works on a copy: the input map is not modified and every other key is carried over.
        return content.toMutableMap().apply { put("content", filtered) }.toMap()
    }

    companion object
}
