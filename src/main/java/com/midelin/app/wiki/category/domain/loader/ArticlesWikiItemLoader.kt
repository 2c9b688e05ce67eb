/*
 * Loads a paged list of articles for one wiki and name through the user session's service, and
 * turns each HTTP response into a LoadingResult. load fetches the first page. loadMore fetches a
 * later page using the offset that an earlier Success carried. Both run the body through the same
 * mapper and turn stream errors into an Error value instead of a failed Single.
 */
package com.midelin.app.wiki.category.domain.loader

import com.midelin.app.interest.api.Namespaces
import com.midelin.app.login.di.UserSessionManager
import com.midelin.app.wiki.category.data.LoadingResult
import com.midelin.app.wiki.category.domain.WikiItemMapper
import com.cydanix.commons.extensions.EMPTY
import io.reactivex.Single

class ArticlesWikiItemLoader(
        private val wikiId: String,
        private val name: String,
        private val namespaces: Namespaces,
        private val userSessionManager: UserSessionManager,
        private val mapper: WikiItemMapper
) : WikiItemLoader {

    private companion object {
        /**
         * In load, an unsuccessful response whose error body contains this text is treated as an
         * empty list rather than a failure.
         */
        @Deprecated("Lacking proper error codes")
        const val NO_MEMBERS = "No members"
    }

    /**
     * The namespaces are sent as one string joined with Kotlin's default ", " separator.
     */
    override fun load(): Single<LoadingResult> = userSessionManager.mobileFandomService()
            .getArticlesList(wikiId, name, namespaces.joinToString())
            .map { response ->
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    val items = mapper.mapArticlesItems(body.items)
                    // body.offset is the value a caller passes back to loadMore to get the next
                    // page.
                    LoadingResult.Success(items, body.offset)
                } else {
                    // A missing error body becomes an empty string, which can't contain the
                    // marker, so that case ends as an Error.
                    val error = response.errorBody()?.string() ?: String.EMPTY
                    if (!error.contains(NO_MEMBERS)) {
                        LoadingResult.Error(mapper.mapToErrorMessage())
                    } else {
                        LoadingResult.EmptyState
                    }
                }
            }
            .onErrorReturn {
                // Network or mapping exceptions end up here, so subscribers get an Error result
                // instead of onError.
                LoadingResult.Error(mapper.mapToErrorMessage())
            }

    /**
     * Unlike load, this has no "No members" check, so any unsuccessful response on a later page
     * becomes an Error.
     */
    override fun loadMore(offset: String): Single<LoadingResult> =
            userSessionManager.mobileFandomService()
                    .getArticlesList(wikiId, name, namespaces.joinToString(), offset)
                    .map { response ->
                        val body = response.body()
                        if (response.isSuccessful && body != null) {
                            val items = mapper.mapArticlesItems(body.items)
                            LoadingResult.Success(items, body.offset)
                        } else LoadingResult.Error(mapper.mapToErrorMessage())
                    }
                    .onErrorReturn {
                        LoadingResult.Error(mapper.mapToErrorMessage())
                    }
}
