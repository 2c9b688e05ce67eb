/*
 * Turns a stored DraftPoll back into a NewPoll. Each answer keeps its text and position and gets a
 * null id. It keeps its image only if a media type is stored or one can be derived from the image
 * URI.
 */
package app.discussions.drafts

import app.core.ImageUtils
import com.cydanix.discussions.data.FileImage
import com.cydanix.discussions.data.NewAnswer
import com.cydanix.discussions.data.NewPoll
import com.cydanix.discussions.draft.DraftPoll

fun DraftPoll.toPoll(): NewPoll {
  return NewPoll(question,
      answers.map {
        val image = it.image?.run {
          (mediaType ?: ImageUtils.getMimeType(uri))?.let { type -> FileImage(uri, type, width, height) }
        }
        NewAnswer(text = it.text, position = it.position, id = null, image = image)
      },
      null)
}
