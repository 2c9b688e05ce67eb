/*
 * Turns a nullable Poll into a NewPoll for editing; a null receiver yields null instead of a
 * NewPoll.
 */
@file:JvmName("NewPollKt")

package com.cydanix.discussions.data

fun Poll?.toNewPoll() =
    this?.run {
        NewPoll(
            question = question,
            answers = answers.mapIndexed { index, answer ->
                NewAnswer(
                    text = answer.text,
                    position = index.toString(),
                    id = answer.id,
                    image = answer.image
                )
            },
            id = id
        )
    }
