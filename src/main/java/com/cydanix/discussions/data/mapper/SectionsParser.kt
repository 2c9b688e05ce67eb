/*
 * Converts a post's document tree, which is nested maps whose nodes carry "type", "content",
 * "attrs" and "marks", into a flat list of display Section objects. parse sends each top-level
 * node through parseItem, which picks a builder by node type; list builders call parseItem again
 * on each item's first child. Image and open-graph nodes use their "id" as an index into
 * Attachments and fall back to node attributes or the URL itself when that index misses. Trailing
 * empty text is trimmed and an optional title goes first, but a post with a poll yields only the
 * poll. The private map extensions turn missing or mistyped values into empty defaults or a
 * fallback.
 */
package com.cydanix.discussions.data.mapper

import com.cydanix.commons.extensions.EMPTY
import com.cydanix.discussions.data.Poll
import com.cydanix.discussions.post.section.BoldTextAttributeType
import com.cydanix.discussions.post.section.BulletListSection
import com.cydanix.discussions.post.section.CodeBlockSection
import com.cydanix.discussions.post.section.HyperlinkTextAttributeType
import com.cydanix.discussions.post.section.ImageSection
import com.cydanix.discussions.post.section.ItalicTextAttributeType
import com.cydanix.discussions.post.section.MentionTextAttributeType
import com.cydanix.discussions.post.section.OpenGraphSmallSection
import com.cydanix.discussions.post.section.OpenGraphSquareSection
import com.cydanix.discussions.post.section.OpenGraphTextSection
import com.cydanix.discussions.post.section.OpenGraphWideSection
import com.cydanix.discussions.post.section.OrderedListSection
import com.cydanix.discussions.post.section.PollTextSection
import com.cydanix.discussions.post.section.PollVisualSection
import com.cydanix.discussions.post.section.Section
import com.cydanix.discussions.post.section.TextAttribute
import com.cydanix.discussions.post.section.TextAttributeType
import com.cydanix.discussions.post.section.TextSection
import com.cydanix.discussions.post.section.TitleSection
import com.cydanix.discussions.view.opengraph.OpenGraphTypeResolver
import com.cydanix.discussions.view.opengraph.type.OpenGraphViewType

import javax.inject.Inject

class SectionsParser @Inject constructor(
    private val resolver: OpenGraphTypeResolver,
    private val indentSpanSettingsProvider: IndentSpanSettingsProvider,
    private val sectionsParserHelper: SectionsParserHelper
) {
    companion object {
        const val KEY_ATTRIBUTES = "attrs"
        const val KEY_ATTACHMENT = "attachments"
        const val KEY_CONTENT = "content"
        const val KEY_HEIGHT = "height"
        const val KEY_HREF = "href"
        const val KEY_ID = "id"
        const val KEY_MARKS = "marks"
        const val KEY_STYLE_BOLD = "strong"
        const val KEY_STYLE_ITALIC = "em"
        const val KEY_STYLE_LINK = "link"
        const val KEY_STYLE_MENTION = "mention"
        const val KEY_TEXT = "text"
        const val KEY_TYPE = "type"
        const val KEY_URL = "url"
        const val KEY_USER_ID = "userId"
        const val KEY_USER_NAME = "userName"
        const val KEY_WIDTH = "width"

        const val TYPE_BULLET_LIST = "bulletList"
        const val TYPE_CODE_BLOCK = "code_block"
        const val TYPE_IMAGE = "image"
        const val TYPE_OPEN_GRAPH = "openGraph"
        const val TYPE_ORDERED_LIST = "orderedList"
        const val TYPE_PARAGRAPH = "paragraph"
    }

    fun parse(
        title: String = String.EMPTY,
        content: Map<String, Any?>,
        threadId: String,
        postId: String?,
        attachments: Attachments,
    ): List<Section> {
        // Both conditions are required: when the post has polls and a postId, the content and
        // title are ignored and only the first poll is returned, always unlocked.
        if (attachments.polls.isNotEmpty() && postId != null) {
            return listOf(parsePoll(threadId, postId, attachments.polls.first(), false))
        }
        // Unknown node types, blank code blocks and lists with no usable items parse to null and
        // are dropped; cleanSections then removes trailing blank paragraphs.
        val sections = content.asListOfMaps(KEY_CONTENT)
            .mapNotNull { parseItem(it, threadId, attachments) }
            .let(::cleanSections)
        // The title is inserted at index 0 only when non-empty, so it always comes before the
        // content sections.
        if (title.isNotEmpty()) {
            val sectionsList = sections.toMutableList()
            sectionsList.add(0, TitleSection(threadId, title))
            return sectionsList.toList()
        }
        return sections
    }

    /**
     * Uses a lazy sequence, so parsing stops at the first section that is not blank text. The
     * threadId is empty because the parsed sections are discarded. Unlike parse, polls are not
     * considered, so content with only blank paragraphs returns false even when a poll is
     * attached.
     */
    fun hasContent(content: Map<String, Any?>, attachments: Attachments): Boolean {
        val hasContent = content.asListOfMaps(KEY_CONTENT)
            .asSequence()
            .mapNotNull { parseItem(it, String.EMPTY, attachments) }
            .find { !isEmptyText(it) }
        return hasContent != null
    }

    /**
     * Image and open-graph nodes whose attrs "id" is missing, negative or non-numeric (getInt
     * falls back to -1) are removed. The content key is rewritten even when removePlaceholder is
     * false, so a missing or non-list value becomes an empty list; all other keys are copied
     * unchanged.
     */
    fun clean(content: Map<String, Any?>, removePlaceholder: Boolean = true): Map<String, Any?> {
        var contentItems: List<Map<String, Any>> = content.asListOfMaps(KEY_CONTENT)
        if (removePlaceholder) {
            contentItems = contentItems.filterNot {
                val type = it.getString(KEY_TYPE)
                val shouldButBroken =
                    (type == TYPE_IMAGE || type == TYPE_OPEN_GRAPH) && it.asMap(KEY_ATTRIBUTES).getInt(KEY_ID, -1) < 0
                shouldButBroken
            }
        }
        return content.toMutableMap().apply { this[KEY_CONTENT] = contentItems }.toMap()
    }

    /**
     * A null section does not count as empty text; only a blank TextSection does.
     */
    private fun isEmptyText(section: Section?) = section is TextSection && section.text.isBlank()

    /**
     * Walks from the end and drops nulls and blank text until the first real section, then keeps
     * every non-null section, including blank text in the middle. Example: [Text "a", Text " ",
     * Image, Text ""] becomes [Text "a", Text " ", Image]. Leading blank text is kept.
     */
    private fun cleanSections(sections: List<Section?>): List<Section> {
        val cleaned = mutableListOf<Section>()
        var startParsing = false
        sections.asReversed().forEach { section ->
            if (startParsing) {
                section?.let(cleaned::add)
            } else if (isEmptyText(section).not() && section != null) {
                cleaned.add(section)
                startParsing = true
            }
        }
        return cleaned.asReversed()
    }

    /**
     * Any type not listed here, including a missing type (which reads as an empty string), gives
     * null.
     */
    private fun parseItem(item: Map<String, Any>, threadId: String, attachments: Attachments) = when (item.getString(KEY_TYPE)) {
        TYPE_CODE_BLOCK -> parseCodeBlock(item.asListOfMaps(KEY_CONTENT), threadId)
        TYPE_IMAGE -> parseImage(item.asMap(KEY_ATTRIBUTES), threadId, attachments)
        TYPE_BULLET_LIST -> parseBulletList(item.asListOfMaps(KEY_CONTENT), threadId, attachments)
        TYPE_OPEN_GRAPH -> parseOpenGraph(item.asMap(KEY_ATTRIBUTES), threadId, attachments)
        TYPE_PARAGRAPH -> parseParagraph(item.asListOfMaps(KEY_CONTENT), threadId)
        TYPE_ORDERED_LIST -> parseOrderedList(item.asListOfMaps(KEY_CONTENT), threadId, attachments)
        else -> null
    }

    /**
     * When the id is missing or out of range, the text section falls back to the attribute URL,
     * used as the title, and to its host, used as the site name.
     */
    private fun parseOpenGraph(attrs: Map<String, Any>, threadId: String, attachments: Attachments): Section {
        val url = attrs.getString(KEY_URL)
        val openGraph = attachments.openGraphs.getOrNull(attrs.getInt(KEY_ID, -1))
            ?: return OpenGraphTextSection(
                threadId = threadId,
                url = url,
                title = sectionsParserHelper.parseTitle(url = url),
                siteName = sectionsParserHelper.parseSiteName(url = url)
            )
        val openGraphUrl = openGraph.url
        // The resolver picks the layout. Wide and square previews use a full-width image, small
        // ones use a one-third-width image, and any other view type falls back to a text-only
        // section.
        return when (resolver.resolve(openGraph)) {
            OpenGraphViewType.WIDE_CONTENT -> OpenGraphWideSection(
                threadId = threadId,
                url = openGraphUrl,
                isVideo = openGraph.isVideo,
                imageUrl = sectionsParserHelper.optimizeImageToScreenWidth(
                    openGraph.imageUrl,
                    openGraph.imageWidth,
                    openGraph.imageHeight
                ),
                title = sectionsParserHelper.parseTitle(openGraph, openGraphUrl),
                siteName = sectionsParserHelper.parseSiteName(openGraph, openGraphUrl)
            )
            OpenGraphViewType.SQUARE_CONTENT -> OpenGraphSquareSection(
                threadId = threadId,
                url = openGraphUrl,
                isVideo = openGraph.isVideo,
                imageUrl = sectionsParserHelper.optimizeImageToScreenWidth(
                    openGraph.imageUrl,
                    openGraph.imageWidth,
                    openGraph.imageHeight
                ),
                title = sectionsParserHelper.parseTitle(openGraph, openGraphUrl),
                siteName = sectionsParserHelper.parseSiteName(openGraph, openGraphUrl)
            )
            OpenGraphViewType.SMALL_CONTENT -> OpenGraphSmallSection(
                threadId = threadId,
                url = openGraphUrl,
                imageUrl = sectionsParserHelper.optimizeImageToOneThirdScreenWidth(
                    openGraph.imageUrl,
                    openGraph.imageWidth,
                    openGraph.imageHeight
                ),
                title = sectionsParserHelper.parseTitle(openGraph, openGraphUrl),
                siteName = sectionsParserHelper.parseSiteName(openGraph, openGraphUrl)
            )
            else -> OpenGraphTextSection(
                threadId = threadId,
                url = openGraphUrl,
                title = sectionsParserHelper.parseTitle(openGraph, openGraphUrl),
                siteName = sectionsParserHelper.parseSiteName(openGraph, openGraphUrl)
            )
        }
    }

    /**
     * Only the first child's text is used; further children are ignored.
     */
    private fun parseCodeBlock(content: List<Map<String, Any>>, threadId: String): Section? {
        val text = content.firstOrNull()?.getString(KEY_TEXT)
        if (text.isNullOrBlank()) {
            return null
        }
        return CodeBlockSection(
            threadId = threadId,
            text = text
        )
    }

    /**
     * Items may themselves be lists, since parseItem recurses. The whole list is dropped when no
     * item produced a section.
     */
    private fun parseBulletList(content: List<Map<String, Any>>, threadId: String, attachments: Attachments): Section? {
        val sections = content.mapNotNull {
            // Each list item contributes only its first child. An item with an empty content list
            // is skipped.
            val section = it.asListOfMaps(KEY_CONTENT).firstOrNull()?.let { child -> parseItem(child, threadId, attachments) }
            section
        }
        if (sections.isEmpty()) {
            return null
        }
        return BulletListSection(
            threadId,
            sections,
            indentSpanSettingsProvider.settings
        )
    }

    /**
     * Same rules as parseBulletList, but it produces an OrderedListSection.
     */
    private fun parseOrderedList(content: List<Map<String, Any>>, threadId: String, attachments: Attachments): Section? {
        val sections = content.mapNotNull {
            it.asListOfMaps(KEY_CONTENT).firstOrNull()?.let { child -> parseItem(child, threadId, attachments) }
        }
        if (sections.isEmpty()) {
            return null
        }
        return OrderedListSection(
            threadId,
            sections,
            indentSpanSettingsProvider.settings
        )
    }

    /**
     * Each of url, width and height comes from the attachment image when the id resolves, and from
     * the node's "attachments" map otherwise. Missing sizes read as 0, so the aspect ratio can be
     * NaN or Infinity; 1200 by 800 gives 1.5. With no attachment image, isGif is false.
     */
    private fun parseImage(attrs: Map<String, Any>, threadId: String, attachments: Attachments): Section? {
        val id = attrs.getInt(KEY_ID, -1)
        val image = attachments.contentImages.getOrNull(id)
        val attachment = attrs.asMap(KEY_ATTACHMENT)
        val url = image?.imageUrl ?: attachment.getString(KEY_URL)
        val width = image?.width ?: attachment.getInt(KEY_WIDTH)
        val height = image?.height ?: attachment.getInt(KEY_HEIGHT)
        if (url.isBlank()) {
            return null
        }
        return ImageSection(
            threadId = threadId,
            imageUrl = url,
            aspectRatio = width.toFloat() / height,
            isGif = image?.mediaType.equals("image/gif")
        )
    }

    /**
     * Concatenates the text runs in order. Each recognized mark on a run records a range from the
     * run's start offset, taken before the append, to that offset plus its length. Example: runs
     * "Hi " (no marks) and "Bob" (bold) give the text "Hi Bob" with bold at 3 to 6. Unknown marks
     * are ignored, and several marks on one run give several attributes with the same range.
     * Always returns a TextSection, even when its text is blank.
     */
    private fun parseParagraph(content: List<Map<String, Any>>, threadId: String): Section {
        val attributes = mutableListOf<TextAttribute>()
        val textBuilder = StringBuilder()
        content.forEach { textData ->
            val text = textData.getString(KEY_TEXT)
            textData.asListOfMaps(KEY_MARKS).forEach { textMarkData ->
                val type = textMarkData.getString(KEY_TYPE)
                val attributesData = textMarkData.asMap(KEY_ATTRIBUTES)
                val attributeType: TextAttributeType? = when (type) {
                    KEY_STYLE_BOLD -> BoldTextAttributeType
                    KEY_STYLE_ITALIC -> ItalicTextAttributeType
                    // Link targets are normalized by fixUrl before they are stored.
                    KEY_STYLE_LINK -> attributesData.getString(KEY_HREF).let(sectionsParserHelper::fixUrl).let(::HyperlinkTextAttributeType)
                    KEY_STYLE_MENTION -> MentionTextAttributeType(attributesData.getString(KEY_USER_ID), attributesData.getString(KEY_USER_NAME))
                    else -> null
                }
                if (attributeType != null) {
                    attributes.add(
                        TextAttribute(
                            fromIndex = textBuilder.length,
                            toIndex = textBuilder.length + text.length,
                            textAttributeType = attributeType
                        )
                    )
                }
            }
            textBuilder.append(text)
        }
        return TextSection(
            threadId = threadId,
            text = textBuilder.toString(),
            attributes = attributes,
        )
    }


    private fun parsePoll(threadId: String, postId: String, poll: Poll, isLocked: Boolean): Section {

        // all() is true for an empty answer list, so a poll with no answers gets the visual
        // layout.
        val allAnswersHaveImages = poll.answers.all { it.image != null }

        return when {
            allAnswersHaveImages -> PollVisualSection(threadId, postId, poll, isLocked)
            else -> PollTextSection(threadId, postId, poll, isLocked)
        }
    }

    /**
     * The cast only checks that the value is a Map; its key and value types are not verified.
     */
    private fun Map<String, Any?>.asMap(key: String): Map<String, Any> = try {
        this[key] as? Map<String, Any> ?: emptyMap()
    } catch (e: Exception) {
        emptyMap()
    }

    private fun Map<String, Any?>.asListOfMaps(key: String): List<Map<String, Any>> = try {
        this[key] as? List<Map<String, Any>> ?: emptyList()
    } catch (e: Exception) {
        emptyList()
    }

    /**
     * A missing, null or non-string value gives an empty string.
     */
    private fun Map<String, Any?>.getString(key: String): String = try {
        this[key] as String
    } catch (e: Exception) {
        String.EMPTY
    }

    /**
     * An Int is returned as is and a Double is truncated toward zero (2.9 gives 2). Null, Long,
     * String and any other type fall through to the fallback.
     */
    private fun Map<String, Any?>.getInt(key: String, fallback: Int = 0): Int = try {
        when (val value = this[key]) {
            is Int -> value
            else -> (value as Double).toInt()
        }
    } catch (e: Exception) {
        fallback
    }
}
