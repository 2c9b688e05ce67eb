package com.cydanix.discussions.data

import discussion.image.RemoteImage
import com.cydanix.discussions.api.dto.AnswerDTO
import com.cydanix.discussions.api.dto.ImageDTO
import com.cydanix.discussions.api.dto.PollDTO

/**
 * Determines if [Poll] contains any answers containing [Image].
 */
fun Poll.hasAnswerImages() = answers.any { it.image != null }

fun AnswerDTO.toAnswer() =
    Answer(
        id,
        text,
        votes,
        image?.toImage()
    )

/**
 * Returns null when the DTO or its id, question or answers is missing, rather than a partial poll.
 */
fun PollDTO?.toPoll(): Poll? {
    if (this == null) return null

    val id = this.id ?: return null
    val question = this.question ?: return null
    val answers = answers ?: return null

    // Answers are ordered by position; only the first entry of userVotes is kept.
    return Poll(
        id, question, userVotes?.firstOrNull(), answers.sortedBy { it.position }
            .map { it.toAnswer() }, totalVotes
    )
}

fun ImageDTO.toImage() = RemoteImage(url, width, height, mediaType)

/**
 * Method increments/decrements necessary answers and the total votes when user decides to change
 * the initial vote. It won't do anything if user repeats the action
 */
fun Poll.changeVote(answerId: String): Poll {
    val newAnswers = answers.map {
        when {
            // Example: A=3, B=2, userVote=A; changeVote(B) gives A=2, B=3. Repeating changeVote(B)
            // changes nothing.
            it.id == answerId && it.id != userVote -> it.copy(votes = it.votes + 1)
            it.id == userVote && it.id != answerId -> it.copy(votes = it.votes - 1)
            else -> it
        }
    }
    return copy(
        userVote = answerId,
        answers = newAnswers,
        totalVotes = newAnswers.sumOf { answer -> answer.votes })
}
