/*
 * Turns draft text, an open graph and an image into a document-shaped map plus matching
 * attachments. convert first uploads the image, or emits Empty when there is none, and then builds
 * the model from the upload outcome; only an Uploaded result supplies a content image. The content
 * list holds a paragraph of text nodes, optional open graph and image nodes, and an extra
 * paragraph node whenever either of those two is present.
 */
package app.discussions2

import android.text.style.URLSpan

import app.core.HtmlConverter
import app.discussions.post2.PostImageUploader
import app.ui.extensions.empty
import app.upload.PollImageUploadResult

import com.cydanix.discussions.data.ContentImage
import com.cydanix.discussions.data.FileImage
import com.cydanix.discussions.data.OpenGraph
import com.cydanix.discussions.data.mapper.Attachments
import com.cydanix.discussions.draft.DraftImage
import com.cydanix.discussions.draft.DraftPayload

import discussion.image.toContentImage

import io.reactivex.Single

/**
 * Converter translating draft content (text, open graph and image) into content that can be sent in
 * a post. Converting can involve uploading the image if present and turning links found in the text into links.
 */
class DraftContentConverter(
    private val imageCreator: PostImageUploader,
    private val spannedParser: HtmlConverter
) {

    /**
     * Converts the draft content into appropriate object models
     * (jsonModel + attachments), uploading image attachment if present
     *
     * @param payload  the payload to convert
     * @param siteId the site id, needed for uploading
     */
    fun convert(payload: DraftPayload, siteId: String): Single<Pair<Map<String, Any>, Attachments>> =
        uploadImage(payload.image, siteId)
            .map { uploadResult ->
                (payload.content ?: String.empty).convertToJsonModel(
                    payload.openGraph,
                    contentImage = when (uploadResult) {
                        is PollImageUploadResult.Uploaded -> uploadResult.remote?.toContentImage()
                        else -> null
                    })
            }

    /**
     * A missing image short-circuits to Empty, so conversion goes on without an upload. Otherwise
     * singleOrError makes the result fail unless the uploader emits exactly one item.
     */
    private fun uploadImage(image: DraftImage?, siteId: String): Single<PollImageUploadResult> =
        when (image) {
            null -> Single.just(PollImageUploadResult.Empty)
            else -> {
                val file = FileImage(image.uri, image.mediaType, image.width, image.height)
                imageCreator.uploadImageFor(siteId, file).singleOrError()
            }
        }

    /**
     * listOfNotNull drops absent parts. For example, blank text with only an open graph gives
     * content [openGraph node, paragraph node] and attachments holding that open graph and no
     * image.
     */
    fun String.convertToJsonModel(
        openGraph: OpenGraph?,
        contentImage: ContentImage?) = mapOf(
        ("type" to "doc"),
        ("content" to listOfNotNull(
            toNodes(),
            openGraph.openGraphNode,
            contentImage.imageNode,
            (openGraph to contentImage).emptyParagraphNode)
        )
    ) to Attachments(listOfNotNull(contentImage), listOfNotNull(openGraph))

    /**
     * The node carries id 0 in its attrs, and the open graph attachment list holds at most this
     * one item.
     */
    private val OpenGraph?.openGraphNode: Map<String, Any>?
        get() = when {
            this == null -> null
            else -> mapOf(
                ("type" to "openGraph"),
                ("attrs" to mapOf(("id" to 0)))
            )
        }
    /**
     * Like the open graph node, it uses id 0, and the image attachment list holds at most this one
     * content image.
     */
    private val ContentImage?.imageNode: Map<String, Any>?
        get() = when {
            this == null -> null
            else -> mapOf(
                ("type" to "image"),
                ("attrs" to mapOf(("id" to 0)))
            )
        }
    /**
     * Null only when both the open graph and the image are absent, so any rich content is followed
     * by a paragraph node.
     */
    private val Pair<OpenGraph?, ContentImage?>.emptyParagraphNode: Map<String, Any>?
        get() = when {
            first == null && second == null -> null
            else -> mapOf(("type" to "paragraph"))
        }

    /**
     * Blank text gives no node. Otherwise the HTML becomes a Spanned, and its URL spans cut the
     * plain text into plain and linked text nodes.
     */
    private fun String.toNodes(): Map<String, Any>? =
        when {
            isBlank() -> null
            else -> {
                val spanned = spannedParser.fromHtml(this)
                val spans = spanned.getSpans(0, spanned.length, URLSpan::class.java)
                val text = spanned.toString()
                val nodes = mutableListOf<Map<String, Any>>()
                var start = 0
                // One start cursor walks the spans, so the split relies on the spans being
                // non-overlapping and in text order.
                spans.forEach { span ->
                    val spanStart = spanned.getSpanStart(span)
                    val spanEnd = spanned.getSpanEnd(span)
                    // Text before a link becomes a plain node. For example, "see here now" with a
                    // link on "here" (4..8) gives "see ", then linked "here", then " now".
                    if (spanStart > start)
                        nodes += textNode(text.substring(start, spanStart))
                    // The linked node's mark reuses the visible text as its title.
                    nodes += textNode(text.substring(spanStart, spanEnd), span.url)
                    start = spanEnd
                }
                // Adds any text left after the last link, or the whole text when there are no
                // links.
                if (start < text.length)
                    nodes += textNode(text.substring(start))
                mapOf(("type" to "paragraph"), ("content" to nodes))
            }
        }

    /**
     * The map is mutable so the marks key can be added only for linked text.
     */
    private fun textNode(text: String, link: String? = null): Map<String, Any> =
        mutableMapOf<String, Any>(("type" to "text"), ("text" to text)).apply {
            if (link != null)
                put("marks", listOf(linkMark(text, link)))
        }

    private fun linkMark(body: String, link: String): Map<String, Any> =
        mapOf(("type" to "link"), ("attrs" to mapOf(("href" to link), ("title" to body))))
}
