/*
 * Turns a draft post into a nested map document of typed nodes, paired with an Attachments record
 * that holds the same image and open-graph objects. The draft overload first uploads the optional
 * draft image through ImageCreator, keeps it only on success and then hands off to the synchronous
 * overload. The body HTML is parsed into spanned text and cut into plain and linked text runs
 * around its URL spans. Open-graph and image nodes carry only id 0 and point at the matching entry
 * in Attachments.
 */
package com.cydanix.discussions.data.mapper

import android.text.style.URLSpan
import com.cydanix.commons.extensions.EMPTY
import app.core.HtmlConverter
import com.cydanix.discussions.data.ContentImage
import com.cydanix.discussions.data.LocalImage
import com.cydanix.discussions.data.OpenGraph
import com.cydanix.discussions.data.creator.ImageResult
import com.cydanix.discussions.domain.ImageCreator
import com.cydanix.discussions.draft.DraftImage
import com.cydanix.discussions.draft.DraftPayload
import com.cydanix.discussions.image.toContentImage
import io.reactivex.Single

class LegacyContentConverter(
    private val imageCreator: ImageCreator,
    private val spannedParser: HtmlConverter
) {

    /**
     * The upload runs before the document is built. Any result other than ImageResult.Success,
     * including Empty when the draft has no image, gives a document with no image node. Null
     * content becomes an empty string, which paragraph then drops.
     */
    fun convert(
        draftPayload: DraftPayload,
        siteId: String
    ): Single<Pair<Map<String, Any>, Attachments>> {
        return uploadDraftImage(draftPayload.image, siteId)
            .map {
                val image = (it as? ImageResult.Success)?.image?.toContentImage()
                convert(draftPayload.content ?: String.EMPTY, draftPayload.openGraph, image)
            }
    }

    fun convert(
        body: String,
        openGraph: OpenGraph?,
        image: ContentImage?
    ): Pair<Map<String, Any>, Attachments> {
        // Nodes always come in this order: body paragraph, open graph, image, trailing empty
        // paragraph, with nulls removed. A blank body with no link and no image gives a doc whose
        // content list is empty.
        return Pair(
            mapOf(
                KEY_TYPE to TYPE_DOC,
                KEY_CONTENT to listOfNotNull(
                    paragraph(body),
                    openGraph(openGraph),
                    contentImage(image),
                    emptyLine(openGraph, image)
                )
            ),
            Attachments(
                contentImages = listOfNotNull(image),
                openGraphs = listOfNotNull(openGraph)
            )
        )
    }

    /**
     * With no draft image this emits Empty and never calls the creator. singleOrError makes the
     * Single fail unless createImage emits exactly one item.
     */
    private fun uploadDraftImage(draftImage: DraftImage?, siteId: String): Single<ImageResult> {
        return if (draftImage == null) {
            Single.just(ImageResult.Empty)
        } else {
            val localImage = LocalImage(
                draftImage.uri,
                draftImage.mediaType,
                draftImage.width,
                draftImage.height
            )
            imageCreator.createImage(siteId, localImage).singleOrError()
        }
    }

    /**
     * Returns null for blank bodies so that no empty paragraph node is produced.
     */
    private fun paragraph(body: String): Map<String, Any>? {
        if (body.isBlank()) return null

        val spannedBody = spannedParser.fromHtml(body)
        val spans = spannedBody.getSpans(0, spannedBody.length, URLSpan::class.java)
        val text = spannedBody.toString()
        // Holds the end offset of the last span consumed, so the text between it and the next span
        // start becomes a plain run.
        var currentShift = 0

        val contentList = mutableListOf<Map<String, Any>>()
        spans?.apply {
            // Spans are taken in the order getSpans returns them. For example, "see <a
            // href=x>here</a> now" gives text "see here now" and one span at 4..8, which yields
            // the runs "see ", "here" with link x, and " now".
            forEach {
                val spanStart = spannedBody.getSpanStart(it)
                val spanEnd = spannedBody.getSpanEnd(it)
                // Skips the empty plain run that would appear when the text starts with a link or
                // two links touch.
                if (spanStart > currentShift) {
                    contentList.add(paragraphContent(text.substring(currentShift, spanStart)))
                }
                contentList.add(paragraphContent(text.substring(spanStart, spanEnd), it.url))
                currentShift = spanEnd
            }
        }

        // Adds the tail after the last link. With no spans, the whole text becomes a single plain
        // run.
        if (currentShift < text.length) {
            contentList.add(paragraphContent(text.substring(currentShift)))
        }

        return mapOf(
            KEY_TYPE to TYPE_PARAGRAPH,
            KEY_CONTENT to contentList
        )
    }

    /**
     * The map is mutable so the marks entry can be added only for linked runs, and plain runs have
     * no marks key.
     */
    private fun paragraphContent(body: String, link: String? = null): Map<String, Any> {
        return mutableMapOf<String, Any>(
            KEY_TYPE to TYPE_TEXT,
            KEY_TEXT to body
        ).apply {
            link?.let {
                set(KEY_MARKS, listOf(linkMark(body, it)))
            }
        }
    }

    private fun openGraph(openGraph: OpenGraph?): Map<String, Any>? {
        return openGraph?.let {
            // Id 0 matches the single open graph that convert puts in Attachments.openGraphs.
            mapOf(
                KEY_TYPE to TYPE_OPEN_GRAPH,
                KEY_ATTRS to mapOf(
                    KEY_ID to 0
                )
            )
        }
    }

    /**
     * Adds a bare paragraph node, with a type but no content, after any attachment node.
     */
    private fun emptyLine(openGraph: OpenGraph?, image: ContentImage?): Map<String, Any>? {
        return if (openGraph != null || image != null) {
            mapOf(
                KEY_TYPE to TYPE_PARAGRAPH
            )
        } else null
    }

    private fun contentImage(image: ContentImage?): Map<String, Any>? {
        return image?.let {
            mapOf(
                KEY_TYPE to TYPE_IMAGE,
                KEY_ATTRS to mapOf(
                    KEY_ID to 0
                )
            )
        }
    }

    /**
     * The link title repeats the visible text of the run.
     */
    private fun linkMark(body: String, link: String): Map<String, Any> {
        return mapOf(
            KEY_TYPE to TYPE_LINK,
            KEY_ATTRS to mapOf(
                KEY_HREF to link,
                KEY_TITLE to body
            )
        )
    }

    /**
     * Keys and node type names used by the map document.
     */
    companion object {
        const val KEY_TYPE = "type"
        const val KEY_ATTRS = "attrs"
        const val KEY_CONTENT = "content"
        const val KEY_MARKS = "marks"
        const val KEY_TEXT = "text"
        const val KEY_ID = "id"
        const val KEY_HREF = "href"
        const val KEY_TITLE = "title"

        const val TYPE_DOC = "doc"
        const val TYPE_PARAGRAPH = "paragraph"
        const val TYPE_IMAGE = "image"
        const val TYPE_OPEN_GRAPH = "openGraph"
        const val TYPE_TEXT = "text"
        const val TYPE_LINK = "link"
    }
}
