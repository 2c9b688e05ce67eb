/*
 * Loads curated items through the session's repository and folds both outcomes into a
 * CuratedResult.
 */
package com.midelin.app.wiki.home.domain

import com.midelin.app.login.di.UserSessionManager
import io.reactivex.Single
import javax.inject.Inject

class FetchCuratedWikiUseCase @Inject internal constructor(
    private val userSessionManager: UserSessionManager,
    private val mapper: CuratedWikiListMapper
) {

    /**
     * Any error, from the fetch or from the mapping, becomes an Error result that carries an error
     * card.
     */
    fun fetch(wikiId: String): Single<CuratedResult> = userSessionManager
        .curatedRepository()
        .fetchItems(wikiId)
        .map<CuratedResult> { CuratedResult.Success(mapper.map(it)) }
        .onErrorReturn { CuratedResult.Error(mapper.mapToError()) }
}
