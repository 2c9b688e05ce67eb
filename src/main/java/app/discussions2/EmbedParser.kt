/*
 * Turns discussion DTOs (contributions, posts, threads and post-list responses) and polls into
 * ordered lists of display sections. Each public embeds method chooses which sources apply and
 * builds an optional title, rich text, Open Graph, first image and poll section through the
 * private builders. listOfNotNull then drops the null ones, so the order is always title, text,
 * Open Graph, image, poll. The HTML converter decodes both the body text and the titles. The
 * resolver picks the Open Graph layout, and the helper supplies that layout's image URL, title and
 * site name.
 */
package app.discussions2

import android.graphics.Typeface
import android.text.style.StyleSpan
import android.text.style.URLSpan
import app.core.HtmlConverter
import app.ui.extensions.empty
import com.cydanix.discussions.api.dto.DiscussionContributionDTO
import com.cydanix.discussions.api.dto.ImageDTO
import com.cydanix.discussions.api.dto.PollDTO
import com.cydanix.discussions.api.dto.PostDTO
import com.cydanix.discussions.api.dto.ThreadDTO
import com.cydanix.discussions.api.response.PostListResponseDTO
import com.cydanix.discussions.data.OpenGraph
import com.cydanix.discussions.data.Poll
import com.cydanix.discussions.data.toPoll
import discussion.sections.DividerSection
import discussion.sections.ImageSection
import discussion.sections.SpacerSection
import discussion.sections.LinkAttribute
import discussion.sections.OpenGraphSmallSection
import discussion.sections.OpenGraphSquareSection
import discussion.sections.OpenGraphTextSection
import discussion.sections.OpenGraphWideSection
import discussion.sections.PollTextSection
import discussion.sections.PollVisualSection
import discussion.sections.Section
import discussion.sections.TextAttribute
import discussion.sections.TextSection
import discussion.sections.TitleSection
import com.cydanix.discussions.view.opengraph.OpenGraphTypeResolver
import com.cydanix.discussions.view.opengraph.type.OpenGraphViewType

class EmbedParser(
    private val resolver: OpenGraphTypeResolver,
    private val sectionsParserHelper: OpenGraphHelper,
    private val spannedParser: HtmlConverter,
) {

    /**
     * Returns null when the converted text is empty. Otherwise it returns one TextSection whose
     * attributes index into the same string the section stores, so the offsets stay aligned with
     * the text.
     */
    private fun parseRichText(
        threadId: String, rawContent: String, renderedContent: String?
    ): Section? {
        val attributes = ArrayList<TextAttribute>()
        // Rendered HTML takes priority. The raw content is parsed only when renderedContent is
        // null, so an empty but non-null rendered string still goes through fromHtml and then
        // yields no section.
        val content =
            when (renderedContent) {
                null -> spannedParser.parseRawContent(rawContent)
                else -> spannedParser.fromHtml(renderedContent)
            }
        if (content.toString().isEmpty()) {
            return null
        }
        // Only a StyleSpan whose style is exactly BOLD or ITALIC becomes an attribute over its
        // start and end offsets. BOLD_ITALIC and any other style return from the lambda and add
        // nothing.
        content.getSpans(0, content.length, StyleSpan::class.java).forEach { span ->
            val spanStart = content.getSpanStart(span)
            val spanEnd = content.getSpanEnd(span)
            val type = when (span.style) {
                Typeface.BOLD -> DividerSection
                Typeface.ITALIC -> SpacerSection
                else -> return@forEach
            }
            attributes.add(
                TextAttribute(
                    spanStart, spanEnd, type
                )
            )
        }
        // Link spans are collected after the style spans, so in the attribute list every style
        // attribute comes before every link attribute. Each link attribute carries its span's URL.
        content.getSpans(0, content.length, URLSpan::class.java).forEach { span ->
            val spanStart = content.getSpanStart(span)
            val spanEnd = content.getSpanEnd(span)
            attributes.add(
                TextAttribute(
                    spanStart, spanEnd, LinkAttribute(span.url)
                )
            )
        }
        return TextSection(
            threadId, content.toString(), attributes.toList()
        )
    }

    /**
     * Aspect ratio is width over height in float division, e.g. 1200 by 800 gives 1.5. A height of
     * 0 gives Infinity, or NaN if the width is also 0, rather than an exception. Only the media
     * type image/gif marks the image as animated, and a null image gives null.
     */
    private fun imageEmbed(threadId: String, contentImage: ImageDTO?): ImageSection? {
        return contentImage?.let { image ->
            ImageSection(
                threadId,
                image.url,
                image.width.toFloat() / image.height,
                isAnimated = image.mediaType == "image/gif"
            )
        }
    }

    /**
     * The resolver's view type picks the card. Wide and square cards carry the video flag and the
     * helper's full image URL. Small cards use the helper's small image URL and have no video
     * flag. Any other type falls back to a text-only card, and every variant gets a title and site
     * name resolved with the Open Graph URL as the second argument.
     */
    private fun openGraphEmbed(
        postId: String,
        openGraph: OpenGraph
    ): Section =
        when (resolver.resolve(openGraph)) {
            OpenGraphViewType.WIDE_CONTENT -> OpenGraphWideSection(
                postId,
                openGraph.url,
                openGraph.isVideo,
                sectionsParserHelper.getImageUrl(
                    openGraph.imageUrl, openGraph.imageWidth, openGraph.imageHeight
                ),
                sectionsParserHelper.getTitle(openGraph, openGraph.url),
                sectionsParserHelper.getSiteName(openGraph, openGraph.url),
            )

            OpenGraphViewType.SQUARE_CONTENT -> OpenGraphSquareSection(
                postId,
                openGraph.url,
                openGraph.isVideo,
                sectionsParserHelper.getImageUrl(
                    openGraph.imageUrl, openGraph.imageWidth, openGraph.imageHeight
                ),
                sectionsParserHelper.getTitle(openGraph, openGraph.url),
                sectionsParserHelper.getSiteName(openGraph, openGraph.url),
            )

            OpenGraphViewType.SMALL_CONTENT -> OpenGraphSmallSection(
                postId,
                openGraph.url,
                sectionsParserHelper.getSmallImageUrl(
                    openGraph.imageUrl, openGraph.imageWidth, openGraph.imageHeight
                ),
                sectionsParserHelper.getTitle(openGraph, openGraph.url),
                sectionsParserHelper.getSiteName(openGraph, openGraph.url),
            )

            else -> OpenGraphTextSection(
                postId,
                openGraph.url,
                sectionsParserHelper.getTitle(openGraph, openGraph.url),
                sectionsParserHelper.getSiteName(openGraph, openGraph.url),
            )
        }

    /**
     * Converts the DTO with toPoll, which is called on the nullable DTO, and then hands the result
     * to pollEmbed. pollEmbed returns null when the converted poll is null.
     */
    private fun pollEmbedFor(
        threadId: String, postId: String, pollDTO: PollDTO?, isLocked: Boolean
    ): Section? =
        pollEmbed(threadId, postId, pollDTO.toPoll(), isLocked)

    // A poll whose answers all carry an image is shown as a visual poll
    private fun pollEmbed(
        threadId: String, postId: String, poll: Poll?, isLocked: Boolean
    ): Section? =
        poll?.let {
            // containsImages is null when answers is null. It is true for an empty answer list or
            // when every answer has an image, and false otherwise.
            val containsImages = it.answers?.run { isEmpty() || all { answer -> answer.image != null } }
            // The else branch covers both false and null, so a poll with a null answer list is
            // shown as a text poll.
            when (containsImages) {
                true -> {
                    PollVisualSection(
                        threadId, postId, poll, isLocked
                    )
                }

                else -> {
                    PollTextSection(
                        threadId, postId, poll, isLocked
                    )
                }
            }
        }

    /**
     * Only the first image is used. The poll is built from the contribution's thread id, its own
     * id as the post id, and its lock state.
     */
    fun embedsForContribution(contributionDTO: DiscussionContributionDTO): List<Section> {
        val openGraph = contributionDTO.openGraph
        val contentImage = contributionDTO.images?.firstOrNull()
        val pollSection = pollEmbedFor(
            contributionDTO.threadId, contributionDTO.id, contributionDTO.poll, contributionDTO.isLocked
        )
        // The title is decoded from HTML and trimmed. It is left out whenever a poll section
        // exists, so a contribution with a title, text and a poll yields text and poll sections
        // but no TitleSection.
        val title = spannedParser.fromHtml(contributionDTO.title.orEmpty()).toString().trim()

        return listOfNotNull(
            title.takeIf { it.isNotEmpty() && pollSection == null }
                ?.let { TitleSection(contributionDTO.threadId, it) },
            parseRichText(contributionDTO.threadId, contributionDTO.rawContent, contributionDTO.renderedContent),
            openGraph?.let { openGraphEmbed(contributionDTO.threadId, it) },
            imageEmbed(contributionDTO.threadId, contentImage),
            pollSection
        )
    }

    /**
     * Posts never get a title or poll section. Their sections are keyed by the post id rather than
     * a thread id.
     */
    fun embedsForPost(post: PostDTO): List<Section> {
        val openGraph = post.openGraph
        val contentImage = post.images?.firstOrNull()
        return listOfNotNull(
            parseRichText(post.id, post.rawContent, post.renderedContent),
            openGraph?.let { openGraphEmbed(post.id, it) },
            imageEmbed(post.id, contentImage)
        )
    }

    /**
     * Counter threads get neither a title nor rich text, only Open Graph, image and poll. The poll
     * always uses the thread's first post id as its post id.
     */
    fun embedsForThread(thread: ThreadDTO, isCounterThread: Boolean): List<Section> {
        val openGraph = thread.getEmbeddedOpenGraph()
        val contentImage = thread.getEmbeddedContentImages()?.firstOrNull()
        val pollSection = pollEmbedFor(thread.threadId, thread.firstPostId, thread.poll, thread.isLocked)
        return if (isCounterThread) {
            listOfNotNull(
                openGraph?.let { openGraphEmbed(thread.threadId, it) },
                imageEmbed(thread.threadId, contentImage),
                pollSection
            )
        } else {
            val title = spannedParser.fromHtml(thread.title.orEmpty()).toString().trim()
            listOfNotNull(
                title.takeIf { it.isNotEmpty() && pollSection == null }
                    ?.let { TitleSection(thread.threadId, it) },
                parseRichText(thread.threadId, thread.rawContent, thread.renderedContent),
                openGraph?.let { openGraphEmbed(thread.threadId, it) },
                imageEmbed(thread.threadId, contentImage),
                pollSection
            )
        }
    }

    /**
     * Follows the same layout rules as embedsForThread, but reads from a post-list response.
     */
    fun embedsForPostList(thread: PostListResponseDTO, isCounterThread: Boolean): List<Section> {
        val openGraph = thread.openGraph
        val contentImage = thread.images?.firstOrNull()
        val pollSection = pollEmbedFor(thread.threadId, thread.firstPostId, thread.poll, thread.isLocked)
        return if (isCounterThread) {
            listOfNotNull(
                openGraph?.let { openGraphEmbed(thread.threadId, it) },
                imageEmbed(thread.threadId, contentImage),
                pollSection
            )
        } else {
            val title = spannedParser.fromHtml(thread.title.orEmpty()).toString().trim()
            // Here rawContent is nullable. When it is null the text section is skipped, even if
            // rendered HTML is present.
            listOfNotNull(
                title.takeIf { it.isNotEmpty() && pollSection == null }
                    ?.let { TitleSection(thread.threadId, it) },
                thread.rawContent?.let { parseRichText(thread.threadId, it, thread.renderedContent) },
                openGraph?.let { openGraphEmbed(thread.threadId, it) },
                imageEmbed(thread.threadId, contentImage),
                pollSection
            )
        }
    }

    /**
     * Uses empty thread and post ids and an unlocked state. Because the poll is non-null, the list
     * always holds exactly one section: a visual or text poll, chosen by the answer-image rule.
     */
    fun embedsForPoll(poll: Poll): List<Section> {
        val threadId = String.empty
        val postId = String.empty
        return listOfNotNull(pollEmbed(threadId, postId, poll, false))
    }
}
