/*
 * Converts a NewPoll into its serializable form, copying the question, the id and each answer's
 * text, position and id unchanged.
 */
@file:JvmName("SerializableNewPollKt")

package com.cydanix.discussions.data

fun NewPoll.toSerializable(): SerializableNewPoll {
    val serializableAnswerList: List<SerializableNewAnswer> = answers.map { answer ->
        val image = answer.image?.let {
            // Each image becomes a SerializableImage with its URI as a string; an answer without
            // an image keeps null.
            SerializableImage(
                url = it.getUriString(),
                width = it.width,
                height = it.height,
                mediaType = it.mediaType
            )
        }
        SerializableNewAnswer(
            text = answer.text,
            position = answer.position,
            id = answer.id,
            image = image
        )
    }

    return SerializableNewPoll(
        question = question,
        answers = serializableAnswerList,
        id = id
    )
}
