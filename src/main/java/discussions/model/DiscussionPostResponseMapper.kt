/*
 * Maps the API DTO for a discussion post into the DiscussionPostResponse model, parsing its JSON
 * model and converting its attachments.
 */
package discussions.model

import app.discussions.attachments.toAttachments
import app.discussions2.JsonModelParser
import app.ui.extensions.empty
import com.cydanix.discussions.api.response.DiscussionPostResponse
import com.cydanix.discussions.api.response.DiscussionPostResponseDTO

fun DiscussionPostResponseDTO.toDiscussionPostResponse(jsonModelParser: JsonModelParser): DiscussionPostResponse {
    return with(this) {
        // Null threadId, title and jsonModel become String.empty, so jsonModelParser.parse still
        // runs when the JSON model is absent. The other fields pass through unchanged.
        DiscussionPostResponse(
            creatorId = creatorId,
            postId = postId,
            forumId = forumId,
            threadId = threadId ?: String.empty,
            title = title ?: String.empty,
            rawContent = rawContent,
            lastEditor = lastEditor,
            tags = articleTags,
            jsonModel = jsonModelParser.parse(jsonModel ?: String.empty),
            attachments = attachments.toAttachments(),
            openGraph = openGraph,
            contentImages = contentImages
        )
    }
}
