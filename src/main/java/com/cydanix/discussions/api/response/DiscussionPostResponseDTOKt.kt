/*
 * Converts a discussion post DTO into a DiscussionPostResponse. A missing thread id, title or JSON
 * model falls back to String.EMPTY, and the model is always passed to jsonModelParser.
 */
package com.cydanix.discussions.api.response

import com.cydanix.commons.extensions.EMPTY
import app.discussions.attachments.toAttachments
import com.cydanix.discussions.data.mapper.JsonModelParser

/**
 * Arguments are positional, so their order must match the DiscussionPostResponse constructor.
 */
fun DiscussionPostResponseDTO.toDiscussionPostResponse(jsonModelParser: JsonModelParser) = DiscussionPostResponse(
    creatorId,
    postId,
    forumId,
    threadId ?: String.EMPTY,
    title ?: String.EMPTY,
    rawContent,
    lastEditor,
    articleTags,
    jsonModelParser.parse(jsonModel ?: String.EMPTY),
    attachments.toAttachments(),
    openGraph,
    contentImages
)
