/*
 * Fetches details for several articles of one wiki in a single request and maps the response into
 * an ArticleDetailsResult keyed by article id. Every failure, whether an unsuccessful response, a
 * null body or an error thrown in the stream, becomes ArticleDetailsResult.Error, so the returned
 * Single does not emit an error.
 */
package com.midelin.app.wiki.api.loader

import com.midelin.app.login.di.UserSessionManager
import com.cydanix.commons.extensions.COMMA

import io.reactivex.Single

import javax.inject.Inject

class ArticleDetailsLoader @Inject constructor(
    private val userSessionManager: UserSessionManager
) {

    /**
     * The ids go out as one parameter, joined with String.COMMA.
     */
    fun load(
        wikiId: String,
        ids: List<Int>,
        abstractLength: Int = DEFAULT_ABSTRACT_LENGTH,
        imageWidth: Int = DEFAULT_IMAGE_SIZE,
        imageHeight: Int = DEFAULT_IMAGE_SIZE
    ): Single<ArticleDetailsResult> = userSessionManager.mobileFandomService().getArticlesDetails(
        wikiId,
        ids.joinToString(separator = String.COMMA),
        abstractLength,
        imageWidth,
        imageHeight
    ).map { response ->
        val body = response.body()
        if (response.isSuccessful && body != null) {
            val result =
                body.items.entries.map { entry ->
                    val id = entry.key.toInt()
                    val value = entry.value
                    val details = ArticleDetails(
                        title = value.title,
                        abstract = value.abstract,
                        imageUrl = value.thumbnail
                    )
                    id to details
                }.toMap()
            ArticleDetailsResult.Success(result)
        } else {
            ArticleDetailsResult.Error()
        }
    }.onErrorReturn { ArticleDetailsResult.Error() }

    /**
     * Defaults used when callers omit the optional arguments of load.
     */
    private companion object {
        @Deprecated("You're expected to always provide abstract length explicitly")
        const val DEFAULT_ABSTRACT_LENGTH = 100

        @Deprecated("You're expected to always provide imageWidth and imageHeight explicitly")
        const val DEFAULT_IMAGE_SIZE = 200
    }
}
