/*
 * Builds a DraftPayload from the fields of a post being edited, inside Single.fromCallable, so the
 * work runs only when someone subscribes. Poll answers are turned into draft answers, and any
 * answer image is copied into the cache. The JSON model map is serialized to a string by the
 * parser. The remaining fields pass into the payload unchanged, and DraftServiceImpl subscribes to
 * the result and hands it to storage.
 */
package app.discussions.drafts

import android.content.Context
import android.net.Uri
import app.core.ImageUtils
import app.discussions2.JsonModelParser
import com.cydanix.discussions.data.Category
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.data.NewAnswer
import com.cydanix.discussions.data.NewPoll
import com.cydanix.discussions.data.PostPermissions
import com.cydanix.discussions.data.mapper.Attachments
import com.cydanix.discussions.data.tag.ArticleTag
import com.cydanix.discussions.draft.DraftAnswer
import com.cydanix.discussions.draft.DraftImage
import com.cydanix.discussions.draft.DraftPayload
import com.cydanix.discussions.draft.DraftPoll
import java.io.File
import io.reactivex.Single

class DraftCreator(private val context: Context,
                   private val jsonModelParser: JsonModelParser) {

  fun createDraft(index: Long,
                  title: String?,
                  content: String?,
                  jsonModel: Map<String, Any?>?,
                  attachments: Attachments?,
                  category: Category?,
                  funnel: Funnel,
                  siteId: String,
                  userPermissions: PostPermissions,
                  poll: NewPoll?,
                  tags: List<ArticleTag>?): Single<DraftPayload> {
    // Any exception thrown while mapping answers, copying images or serializing reaches the
    // subscriber as onError rather than the caller.
    return Single.fromCallable {
      val draftPoll = poll?.run {
        return@run DraftPoll(poll.question, poll.answers.map { it.toDraftAnswer() })
      }

      // A null model gives a null string. The cast is unchecked, so the values are passed to the
      // parser as they are, nulls included.
      val jsonModelStr = jsonModel?.run {
        @Suppress("UNCHECKED_CAST")
        jsonModelParser.toJson(jsonModel as Map<String, Any>)
      }

      return@fromCallable DraftPayload(
          index,
          title,
          content,
          jsonModelStr,
          category,
          funnel,
          siteId,
          userPermissions,
          attachments = attachments,
          poll = draftPoll,
          tags = tags
      )
    }
  }

  private fun NewAnswer.toDraftAnswer(): DraftAnswer {
    // the answer image is copied into the cache; without a cached copy the draft answer has no image
    return DraftAnswer(text, position, image?.run {
      // Only the path part of the image's URI string is used to locate the source file that gets
      // copied.
      val file = File(Uri.parse(getUriString()).path)
      ImageUtils.copyToCache(context, file)?.let { cachedPath ->
        DraftImage(width, height, mediaType, cachedPath)
      }
    })
  }
}
