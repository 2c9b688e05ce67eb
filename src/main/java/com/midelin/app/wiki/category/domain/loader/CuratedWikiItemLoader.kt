/*
 * Loads one wiki's curated content list for a name as a single, unpaged result through the user
 * session's service. A successful response with a body is mapped to curated items. Any other
 * response, or any stream error, becomes an Error built by the mapper.
 */
package com.midelin.app.wiki.category.domain.loader

import com.midelin.app.login.di.UserSessionManager
import com.midelin.app.wiki.category.data.LoadingResult
import com.midelin.app.wiki.category.domain.WikiItemMapper
import io.reactivex.Single

class CuratedWikiItemLoader(
    private val wikiId: String,
    private val name: String,
    private val userSessionManager: UserSessionManager,
    private val mapper: WikiItemMapper
) : WikiItemLoader {

    override fun load(): Single<LoadingResult> =
            userSessionManager.mobileFandomService()
                    .getCuratedContentList(wikiId, name)
                    .map { response ->
                        val body = response.body()
                        if (response.isSuccessful && body != null) {
                            val items = mapper.mapCuratedItems(body.items)
                            // The offset is always null here, because no later page is fetched for
                            // curated content.
                            LoadingResult.Success(items, null)
                        } else LoadingResult.Error(mapper.mapToErrorMessage())
                    }
                    .onErrorReturn {
                        LoadingResult.Error(mapper.mapToErrorMessage())
                    }

    /**
     * Single.never() neither emits nor terminates, so a subscriber asking for more curated items
     * gets no result at all.
     */
    override fun loadMore(offset: String): Single<LoadingResult> = Single.never()
}
