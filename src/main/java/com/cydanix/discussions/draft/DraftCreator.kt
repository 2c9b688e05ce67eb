/*
 * Builds a DraftPayload from the fields of a post being written. The work runs inside a Single, so
 * nothing happens until subscription, and it runs on whatever scheduler the subscriber picks. A
 * poll becomes a DraftPoll, and each answer image is copied to the cache through ImageUtils so the
 * draft has its own file. The json model is serialized by JsonModelParser.
 */
package com.cydanix.discussions.draft

import android.content.Context
import android.net.Uri
import com.cydanix.commons.di.qualifier.ForCommonsLib
import app.core.ImageUtils
import com.cydanix.discussions.data.Category
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.data.NewAnswer
import com.cydanix.discussions.data.NewPoll
import com.cydanix.discussions.data.PostPermissions
import com.cydanix.discussions.data.mapper.Attachments
import com.cydanix.discussions.data.mapper.JsonModelParser
import com.cydanix.discussions.data.tag.ArticleTag
import io.reactivex.Single
import java.io.File
import javax.inject.Inject

class DraftCreator @Inject constructor(
    @ForCommonsLib val context: Context,
    private val jsonModelParser: JsonModelParser
) {

    fun create(
        index: Long,
        title: String?,
        content: String?,
        jsonModel: Map<String, Any?>?,
        attachments: Attachments?,
        category: Category?,
        funnel: Funnel,
        siteId: String,
        userPermissions: PostPermissions,
        poll: NewPoll?,
        tags: List<ArticleTag>?
    ): Single<DraftPayload> {
        // fromCallable delays the file copies and serialization until subscription, and any
        // exception thrown inside becomes an error of the Single.
        return Single.fromCallable {
            val draftPoll = poll?.run {
                DraftPoll(question, answers.map { newAnswer -> mapToDraftAnswer(newAnswer) })
            }
            DraftPayload(
                index = index,
                title = title,
                content = content,
                jsonModel = jsonModel?.let { jsonModelParser.serialize(jsonModel) },
                category = category,
                funnel = funnel,
                siteId = siteId,
                userPermissions = userPermissions,
                attachments = attachments,
                poll = draftPoll,
                tags = tags
            )
        }
    }

    private fun mapToDraftAnswer(answer: NewAnswer): DraftAnswer {
        // An answer with no image, or one whose cache copy returns a null file name, gets a null
        // draftImage, so the answer is kept without an image.
        val draftImage = answer.image?.run {
            val localUri = Uri.parse(getUriString())
            val localFile = File(localUri.path)
            val persistentImageFileName = ImageUtils.copyToCache(context, localFile)
            persistentImageFileName?.run { DraftImage(width, height, mediaType, persistentImageFileName) }
        }
        return DraftAnswer(answer.text, answer.position, draftImage)
    }
}
