/*
 * Converts a NewPoll into its Serializable counterpart, copying each answer in its original order.
 */
package com.cydanix.discussions.data

/**
 * Each answer image becomes a SerializableImage holding its URI string, size and media type; a
 * null image stays null.
 */
fun NewPoll.toSerializable() = SerializableNewPoll(
    question,
    answers.map { answer ->
        SerializableNewAnswer(
            answer.text,
            answer.position,
            answer.id,
            answer.image?.let { image ->
                SerializableImage(
                    image.getUriString(),
                    image.width,
                    image.height,
                    image.mediaType
                )
            }
        )
    },
    id
)
