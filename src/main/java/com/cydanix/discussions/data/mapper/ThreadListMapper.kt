/*
 * Turns a thread-list response DTO into the domain ThreadListResponse, expanding each ThreadDTO
 * into a Thread with its category, content, moderation state, user actions, permissions, creator,
 * poll, funnel, countdown data, tags, attachments and sections. map reads one timestamp and passes
 * it to mapToThread for every thread, so all threads from one response share a download date. The
 * injected parsers split the work for sections: a DTO without a JSON model goes to the legacy
 * parser, and the others go to the structured parser with the parsed model.
 */
package com.cydanix.discussions.data.mapper

import com.cydanix.commons.extensions.EMPTY
import com.cydanix.discussions.api.dto.ThreadDTO
import com.cydanix.discussions.api.dto.toAttachments
import com.cydanix.discussions.api.response.ThreadListResponse
import com.cydanix.discussions.api.response.ThreadListResponseDTO
import com.cydanix.discussions.data.Category
import com.cydanix.discussions.data.ContentImage
import com.cydanix.discussions.data.CounterData
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.data.PostCreatorTransformation
import com.cydanix.discussions.data.PostModerationState
import com.cydanix.discussions.data.PostPermissions
import com.cydanix.discussions.data.ThreadContent
import com.cydanix.discussions.data.UserActions
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.toPoll
import javax.inject.Inject

class ThreadListMapper @Inject constructor(
    private val legacySectionsParser: LegacySectionsParser,
    private val sectionsParser: SectionsParser,
    private val jsonModelParser: JsonModelParser
) {

    /**
     * Keeps the order of dto.threadList and passes nextLink through unchanged; for example, two
     * threads plus an included counter thread give three threads, with the counter thread first.
     */
    fun map(dto: ThreadListResponseDTO, includeCounter: Boolean): ThreadListResponse {
        val timestamp = System.currentTimeMillis()

        val threads = dto.threadList
            .map { mapToThread(it, timestamp) }
            .toMutableList()

        // The counter thread is added only when the DTO has one and includeCounter is true;
        // otherwise it is dropped, and inserting at index 0 puts it ahead of the regular threads.
        dto.counterThread?.takeIf { includeCounter }?.let {
            threads.add(0, mapToThread(it, timestamp))
        }

        return ThreadListResponse(
            threadList = threads.toList(),
            nextLink = dto.nextLink
        )
    }

    private fun mapToThread(threadDTO: ThreadDTO, timestamp: Long): Thread {
        val category = Category(
            id = threadDTO.categoryId,
            name = threadDTO.categoryName
        )

        val content = with(threadDTO) {
            ThreadContent(title, rawContent, openGraph, ContentImage.transformStatic(contentImages))
        }
        val state = with(threadDTO) {
            PostModerationState(isReported, isDeleted, isLocked)
        }
        val actions = with(threadDTO) {
            UserActions(hasReported, hasUpvoted, isFollowed)
        }
        val permissions = with(threadDTO) {
            PostPermissions(
                canEdit, canModerate, canDelete, canUndelete,
                canLock, canUnlock, canMove
            )
        }
        val creator = PostCreatorTransformation.transform(threadDTO.creator)
        val lastEditor = threadDTO.lastEditor?.let(PostCreatorTransformation::transform)
        val poll = threadDTO.poll.toPoll()

        val funnel = Funnel.fromString(threadDTO.funnel)

        // CounterData is built only when backgroundUrl, countdownEndDate and
        // countdownExpirationDate are all non-null; the resolved-state fields are copied as they
        // are and play no part in that choice.
        val countDownData = threadDTO.run {
            if (backgroundUrl != null && countdownEndDate != null && countdownExpirationDate != null) {
                CounterData(
                    backgroundUrl = backgroundUrl,
                    endDate = countdownEndDate,
                    expirationDate = countdownExpirationDate,
                    resolvedStateBackgroundUrl = threadDTO.resolvedStateBackgroundUrl,
                    resolvedStateCopy = threadDTO.resolvedStateCopy
                )
            } else {
                null
            }
        }

        // Missing tags become an empty list, so Thread never receives null here.
        val tags = threadDTO.tags?.map { it.toArticleTag() } ?: emptyList()
        val attachments = threadDTO.attachments.toAttachments()
        // The JSON model is parsed even when absent, as an empty string, and the result is stored
        // as content2 whichever section parser is picked below.
        val jsonModel = jsonModelParser.parse(threadDTO.jsonModel.orEmpty())
        // A null or empty JSON model selects the legacy parser, which is also told whether
        // countdown data exists; otherwise a null title is passed as an empty string.
        val sections =
            if (threadDTO.jsonModel.isNullOrEmpty()) {
                legacySectionsParser.parseSections(threadDTO, countDownData != null)
            } else {
                sectionsParser.parse(
                    threadDTO.title.orEmpty(),
                    jsonModel,
                    threadDTO.threadId,
                    threadDTO.firstPostId,
                    attachments,
                )
            }

        return Thread(
            siteId = threadDTO.siteId,
            id = threadDTO.threadId,
            postId = threadDTO.firstPostId,
            creationDate = threadDTO.creationDate,
            creator = creator,
            repliesCount = threadDTO.postCount,
            category = category,
            sections = sections,
            content = content,
            moderationState = state,
            userActions = actions,
            permissions = permissions,
            votesCount = threadDTO.upvoteCount,
            lastEditor = lastEditor,
            downloadDate = timestamp,
            poll = poll,
            funnel = funnel,
            articleCounter = countDownData,
            tags = tags,
            content2 = jsonModel,
            attachments = attachments,
        )
    }
}
