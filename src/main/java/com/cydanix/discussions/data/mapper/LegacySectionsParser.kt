/*
 * Builds ordered lists of display Sections from contributions, threads, post-list responses, posts
 * and polls. Each overload takes the open graph, only the first content image and the poll, then
 * assembles the title, body, open-graph, image and poll sections and drops those that are absent.
 * Titles and bodies go through HtmlConverter. Bold, italic and link spans in the body become
 * TextAttribute ranges over the plain text. OpenGraphTypeResolver picks the open-graph layout, and
 * the helper sizes its image and finds its title and site name.
 */
package com.cydanix.discussions.data.mapper

import android.graphics.Typeface
import android.text.style.StyleSpan
import android.text.style.URLSpan
import com.cydanix.commons.extensions.EMPTY
import app.core.HtmlConverter
import com.cydanix.discussions.api.dto.DiscussionContributionDTO
import com.cydanix.discussions.api.dto.ImageDTO
import com.cydanix.discussions.api.dto.PollDTO
import com.cydanix.discussions.api.dto.PostDTO
import com.cydanix.discussions.api.dto.ThreadDTO
import com.cydanix.discussions.api.response.PostListResponseDTO
import com.cydanix.discussions.data.OpenGraph
import com.cydanix.discussions.data.Poll
import com.cydanix.discussions.data.toPoll
import com.cydanix.discussions.post.section.BoldTextAttributeType
import com.cydanix.discussions.post.section.HyperlinkTextAttributeType
import com.cydanix.discussions.post.section.ImageSection
import com.cydanix.discussions.post.section.ItalicTextAttributeType
import com.cydanix.discussions.post.section.OpenGraphSmallSection
import com.cydanix.discussions.post.section.OpenGraphSquareSection
import com.cydanix.discussions.post.section.OpenGraphTextSection
import com.cydanix.discussions.post.section.OpenGraphWideSection
import com.cydanix.discussions.post.section.PollTextSection
import com.cydanix.discussions.post.section.PollVisualSection
import com.cydanix.discussions.post.section.Section
import com.cydanix.discussions.post.section.TextAttribute
import com.cydanix.discussions.post.section.TextSection
import com.cydanix.discussions.post.section.TitleSection
import com.cydanix.discussions.view.opengraph.OpenGraphTypeResolver
import com.cydanix.discussions.view.opengraph.type.OpenGraphViewType
import javax.inject.Inject

/**
 * An image whose media type equals this value is flagged as animated in its ImageSection.
 */
private const val GIF_MEDIA_TYPE = "image/gif"

class LegacySectionsParser @Inject constructor(
    private val resolver: OpenGraphTypeResolver,
    private val sectionsParserHelper: SectionsParserHelper,
    private val spannedParser: HtmlConverter
) {

    /**
     * The title section appears only when the title text is non-empty and the item has no poll.
     * Sections come out in the order title, body, open graph, image, poll.
     */
    fun parseSections(contributionDTO: DiscussionContributionDTO): List<Section> {
        val openGraph = contributionDTO.openGraph
        val image = contributionDTO.contentImages?.firstOrNull()
        val poll = parsePoll(
            contributionDTO.threadId,
            contributionDTO.id,
            contributionDTO.poll,
            contributionDTO.isLocked
        )

        // Parsing as HTML strips markup, and trimming makes a title of only whitespace count as
        // empty.
        val titleString = spannedParser.fromHtml(contributionDTO.title.orEmpty()).toString().trim()
        val titleSection =
            if (titleString.isNotEmpty() && poll == null)
                TitleSection(
                    contributionDTO.threadId,
                    titleString
                ) else null

        return listOfNotNull(
            titleSection,
            parseBody(
                contributionDTO.threadId,
                contributionDTO.rawContent,
                contributionDTO.renderedContent
            ),
            openGraph?.let { parseOpenGraph(contributionDTO.threadId, it) },
            parseImage(contributionDTO.threadId, image),
            poll
        )
    }

    /**
     * A counter thread keeps only its open-graph, image and poll sections, with no title and no
     * body.
     */
    fun parseSections(
        thread: ThreadDTO,
        isCounterThread: Boolean
    ): List<Section> {
        val openGraph = thread.openGraph
        val image = thread.contentImages?.firstOrNull()
        val poll = parsePoll(
            thread.threadId,
            thread.firstPostId,
            thread.poll,
            thread.isLocked
        )

        return if (isCounterThread) {
            listOfNotNull(
                openGraph?.let { parseOpenGraph(thread.threadId, it) },
                parseImage(thread.threadId, image),
                poll
            )
        } else {
            val titleString = spannedParser.fromHtml(thread.title.orEmpty()).toString().trim()
            val titleSection =
                if (titleString.isNotEmpty() && poll == null) TitleSection(
                    thread.threadId,
                    titleString
                ) else null

            listOfNotNull(
                titleSection,
                parseBody(
                    thread.threadId,
                    thread.rawContent,
                    thread.renderedContent
                ),
                openGraph?.let { parseOpenGraph(thread.threadId, it) },
                parseImage(thread.threadId, image),
                poll
            )
        }
    }

    /**
     * Same as the ThreadDTO overload, except that a null rawContent skips the body entirely even
     * when renderedContent is present.
     */
    fun parseSections(
        thread: PostListResponseDTO,
        isCounterThread: Boolean
    ): List<Section> {
        val openGraph = thread.openGraph
        val image = thread.contentImages?.firstOrNull()
        val poll = parsePoll(thread.threadId, thread.firstPostId, thread.poll, thread.isLocked)

        return if (isCounterThread) {
            listOfNotNull(
                openGraph?.let { parseOpenGraph(thread.threadId, it) },
                parseImage(thread.threadId, image),
                poll
            )
        } else {
            val titleString = spannedParser.fromHtml(thread.title.orEmpty()).toString().trim()
            val titleSection =
                if (titleString.isNotEmpty() && poll == null) TitleSection(
                    thread.threadId,
                    titleString
                ) else null

            val body = thread.rawContent?.let {
                parseBody(
                    thread.threadId,
                    it,
                    thread.renderedContent
                )
            }
            listOfNotNull(
                titleSection,
                body,
                openGraph?.let { parseOpenGraph(thread.threadId, it) },
                parseImage(thread.threadId, image),
                poll
            )
        }
    }

    /**
     * Posts get no title and no poll. The image section is built inline, like parseImage, but
     * keyed by the post id.
     */
    fun parseSections(post: PostDTO): List<Section> {
        val openGraph = post.openGraph
        val image = post.contentImages?.firstOrNull()

        val body = parseBody(post.id, post.rawContent, post.renderedContent)
        val imageSection = image?.let {
            ImageSection(
                post.id,
                it.url,
                it.width.toFloat() / it.height,
                it.mediaType == GIF_MEDIA_TYPE
            )
        }

        return listOfNotNull(
            body,
            openGraph?.let { parseOpenGraph(post.id, it) },
            imageSection
        )
    }

    /**
     * A bare poll has no thread or post context, so both ids are empty strings.
     */
    fun parseSections(poll: Poll): List<Section> {
        val pollSection = parsePoll(String.EMPTY, String.EMPTY, poll, false)
        return listOfNotNull(
            pollSection
        )
    }

    private fun parseBody(
        threadId: String,
        rawContent: String?,
        renderedContent: String?
    ): Section? {
        // Rendered content is preferred, and raw content is parsed only when rendered content is
        // null.
        val spanned =
            if (renderedContent != null) spannedParser.fromHtml(renderedContent) else spannedParser.fromHtml(
                rawContent
            )
        // Only a fully empty text drops the body. Unlike the title, whitespace is not trimmed
        // here.
        if (spanned.toString().isEmpty()) {
            return null
        }

        val mutableAttributesList = mutableListOf<TextAttribute>()

        // Offsets are character positions in spanned.toString(). Only the plain BOLD and ITALIC
        // styles are recorded, so any other style value, such as BOLD_ITALIC, is skipped.
        spanned.getSpans(0, spanned.length, StyleSpan::class.java)
            .forEach {
                val start = spanned.getSpanStart(it)
                val end = spanned.getSpanEnd(it)
                val attributeType = when (it.style) {
                    Typeface.BOLD -> BoldTextAttributeType
                    Typeface.ITALIC -> ItalicTextAttributeType
                    else -> null
                }
                if (attributeType != null) {
                    mutableAttributesList.add(
                        TextAttribute(
                            start,
                            end,
                            attributeType
                        )
                    )
                }
            }

        // Links are added after all style spans, so the attribute list is grouped by kind rather
        // than sorted by position.
        spanned.getSpans(0, spanned.length, URLSpan::class.java)
            ?.forEach {
                val start = spanned.getSpanStart(it)
                val end = spanned.getSpanEnd(it)
                val attributeType = HyperlinkTextAttributeType(it.url)
                mutableAttributesList.add(
                    TextAttribute(
                        start,
                        end,
                        attributeType
                    )
                )
            }

        val text = spanned.toString()
        val attributes = mutableAttributesList.toList()

        return TextSection(threadId, text, attributes)
    }

    /**
     * Same ratio and GIF rules as in the post overload, with the section keyed by threadId.
     */
    private fun parseImage(
        threadId: String,
        contentImage: ImageDTO?
    ): ImageSection? {
        return contentImage?.run {
            ImageSection(
                threadId,
                contentImage.url,
                contentImage.width.toFloat() / contentImage.height,
                contentImage.mediaType == GIF_MEDIA_TYPE
            )
        }
    }

    /**
     * Wide and square layouts use a full-screen-width image and keep isVideo. The small layout
     * uses an image one third of the screen width and has no isVideo. Any other resolved type
     * gives a text-only section with no image. The link url is passed to the helper alongside the
     * open graph for both the title and the site name.
     */
    private fun parseOpenGraph(postId: String, openGraph: OpenGraph): Section {
        return when (resolver.resolve(openGraph)) {
            OpenGraphViewType.WIDE_CONTENT ->
                OpenGraphWideSection(
                    postId,
                    openGraph.url,
                    openGraph.isVideo,
                    sectionsParserHelper.optimizeImageToScreenWidth(
                        openGraph.imageUrl,
                        openGraph.imageWidth,
                        openGraph.imageHeight
                    ),
                    sectionsParserHelper.parseTitle(openGraph, openGraph.url),
                    sectionsParserHelper.parseSiteName(openGraph, openGraph.url)
                )
            OpenGraphViewType.SQUARE_CONTENT ->
                OpenGraphSquareSection(
                    postId,
                    openGraph.url,
                    openGraph.isVideo,
                    sectionsParserHelper.optimizeImageToScreenWidth(
                        openGraph.imageUrl,
                        openGraph.imageWidth,
                        openGraph.imageHeight
                    ),
                    sectionsParserHelper.parseTitle(openGraph, openGraph.url),
                    sectionsParserHelper.parseSiteName(openGraph, openGraph.url)
                )
            OpenGraphViewType.SMALL_CONTENT ->
                OpenGraphSmallSection(
                    postId,
                    openGraph.url,
                    sectionsParserHelper.optimizeImageToOneThirdScreenWidth(
                        openGraph.imageUrl,
                        openGraph.imageWidth,
                        openGraph.imageHeight
                    ),
                    sectionsParserHelper.parseTitle(openGraph, openGraph.url),
                    sectionsParserHelper.parseSiteName(openGraph, openGraph.url)
                )
            else -> {
                OpenGraphTextSection(
                    postId,
                    openGraph.url,
                    sectionsParserHelper.parseTitle(openGraph, openGraph.url),
                    sectionsParserHelper.parseSiteName(openGraph, openGraph.url)
                )
            }
        }
    }

    private fun parsePoll(
        threadId: String,
        postId: String,
        pollDTO: PollDTO?,
        isLocked: Boolean
    ): Section? {
        // Converts the DTO with toPoll and reuses the Poll overload for the choice of section.
        return parsePoll(threadId, postId, pollDTO.toPoll(), isLocked)
    }

    private fun parsePoll(
        threadId: String,
        postId: String,
        poll: Poll?,
        isLocked: Boolean
    ): Section? {
        // A poll is shown as visual only when every answer has an image
        val hasImage = poll?.answers?.all { it.image != null } == true
        // all on an empty answer list is true, so a poll with no answers gets a visual section. A
        // null poll gives hasImage false and then falls to null.
        return when {
            hasImage ->
                PollVisualSection(
                    threadId,
                    postId,
                    poll,
                    isLocked
                )
            poll != null ->
                PollTextSection(
                    threadId,
                    postId,
                    poll,
                    isLocked
                )
            else -> null
        }
    }
}
