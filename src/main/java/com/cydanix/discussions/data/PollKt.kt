/*
 * Builds Poll models from API DTOs and applies a user's vote locally. toPoll returns null unless
 * id, question and answers are all present, and it orders answers by position before toAnswer and
 * toRemoteImage convert them.
 */
@file:JvmName("PollKt")

package com.cydanix.discussions.data

import com.cydanix.discussions.api.dto.AnswerDTO
import com.cydanix.discussions.api.dto.ImageDTO
import com.cydanix.discussions.api.dto.PollDTO
import com.cydanix.discussions.image.RemoteImage

fun PollDTO?.toPoll(): Poll? {
    if (this == null) return null
    return if (id != null && question != null && answers != null){
        // Only the first userVotes entry is kept; a null or empty list leaves userVote null.
        Poll(
            id = id,
            question = question,
            answers = answers
                .sortedBy { it.position }
                .map(AnswerDTO::toAnswer),
            userVote = userVotes?.getOrNull(0),
            totalVotes = totalVotes
        )
    } else {
        null
    }
}

fun Poll.isVisual() = answers.any {
    it.image != null
}

fun AnswerDTO.toAnswer() =
    Answer(
        id = id,
        text = text,
        votes = votes,
        image = image?.toRemoteImage()
    )

fun ImageDTO.toRemoteImage() =
    RemoteImage(
        url = url,
        width = width,
        height = height,
        mediaType = mediaType
    )

fun Poll.vote(answerId: String): Poll {
    val answers = answers.map { answer ->
        val isUserVoting = answer.id == userVote
        val hasSelectedThisAnswer = answer.id == answerId
        // Moving the vote from A to B raises B by one and lowers A by one, while choosing the
        // current answer again changes nothing.
        when {
            hasSelectedThisAnswer && !isUserVoting ->
                answer.copy(votes = answer.votes + 1)
            isUserVoting && !hasSelectedThisAnswer ->
                answer.copy(votes = answer.votes - 1)
            else -> answer
        }
    }
    // totalVotes is recomputed from the updated answers rather than adjusted, so it always equals
    // their sum.
    return copy(
        userVote = answerId,
        answers = answers,
        totalVotes = answers.sumOf {it.votes }
    )
}
