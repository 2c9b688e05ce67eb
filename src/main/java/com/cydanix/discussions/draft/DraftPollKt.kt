@file:JvmName("DraftPollKt")

package com.cydanix.discussions.draft

import app.core.ImageUtils
import com.cydanix.discussions.data.LocalImage
import com.cydanix.discussions.data.NewAnswer
import com.cydanix.discussions.data.NewPoll

fun DraftPoll.toNewPoll(): NewPoll {
    val answers = this.answers.map {
        // A stored image without a media type takes its type from ImageUtils.getMimeType on its
        // uri. If the type is still null, the answer is rebuilt without an image.
        val image: LocalImage?  = with (it.image) {
            var mediaType = this?.mediaType
            if (this != null && mediaType == null) {
                mediaType = ImageUtils.getMimeType(this.uri)
            }
            return@with if (this != null && mediaType != null) {
                LocalImage(this.uri, mediaType, this.width, this.height)
            } else {
                null
            }
        }
        return@map NewAnswer(
            it.text,
            it.position,
            null,
            image
        )
    }
    // The third argument of NewPoll, like that of each NewAnswer, is always null here.
    return NewPoll(question, answers, null)
}
