/*
 * Converts an AttachmentsDTO into Attachments, passing most fields through and dropping polls
 * whose conversion yields null.
 */
package app.discussions.attachments

import com.cydanix.discussions.api.dto.AttachmentsDTO
import com.cydanix.discussions.data.mapper.Attachments
import com.cydanix.discussions.data.toPoll

fun AttachmentsDTO.toAttachments(): Attachments =
    Attachments(
        contentImages,
        openGraphs,
        polls.mapNotNull { it.toPoll() },
        atMentions,
    )
